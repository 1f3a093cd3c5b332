/*
 * Exercises the editor's sticker paths on a 200x200 blue photo. The pick helper does four things
 * in turn: it clicks an editor button, checks the screen requested for result and its request
 * code, builds that screen from the recorded intent and taps a grid cell. Then it feeds the
 * picker's result back into the editor. The tests check what the result leaves in
 * EditorRegistry.items, editor.selectedSticker and editFrame. They also check that a colour swatch
 * tints the opaque pixels of a hair sticker and leaves transparent ones at 0. A library sticker is
 * not treated as a hairstyle by the hair colour button.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.manhairstylephotoeditor.extra.StickerItem;
import jacob.infotech.sticker.InEditItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Hair stickers, hair colour and the sticker library. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private BeardPhotoEditorActivity editor;

    @Before
    public void setUp() {
        // reset must come before openEditor, because reset clears EditorRegistry.croppedImage,
        // which openEditor sets.
        TestSupport.reset();
        editor = TestSupport.openEditor(TestSupport.photo(200, 200, Color.BLUE));
    }

    /** Clicks the button, taps cell i of the screen it starts and hands back its result. */
    private GridView pick(int button, Class<? extends Activity> type, int requestCode, int grid, int i) {
        editor.findViewById(button).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        assertEquals(requestCode, request.requestCode);
        // Building the picker from the editor's own intent lets extras such as folderName reach it
        // as in the app.
        Activity screen = Robolectric.buildActivity(type, request.intent).setup().get();
        GridView view = screen.findViewById(grid);
        // Simulates a tap on cell i, passing the cell's view, position i and id i.
        view.performItemClick(view.getChildAt(i), i, i);
        // A pick on a bundled cell must finish the picker; only then is there a result to hand
        // back.
        assertTrue(screen.isFinishing());
        // receiveResult delivers the picker's result code and data to the editor's
        // onActivityResult; the idle after it runs whatever the editor posted to the main thread.
        shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void hairStickerPickAddsItOnPhotoInEditMode() throws Exception {
        // Cell 1 of the hair folder; request code 222 is what ties the result to this button.
        GridView grid = pick(R.id.flower_crown, FlowerCrownSticker.class, 222, R.id.gridView1, 1);
        assertEquals("hair", ((Activity) grid.getContext()).getIntent().getStringExtra("folderName"));
        // Three bundled hair stickers when the own-files folder is empty.
        assertEquals(3, grid.getCount());
        String path = ((StickerItem) grid.getItemAtPosition(1)).path.replace("assets://", "");
        assertTrue(FlowerCrownSticker.selectedBitmap.sameAs(BitmapFactory.decodeStream(editor.getAssets().open(path))));

        // Exactly one sticker is registered; it is the selected one and sits in editFrame.
        assertEquals(1, EditorRegistry.items.size());
        InEditItem item = (InEditItem) EditorRegistry.items.get(0);
        assertSame(item, editor.selectedSticker);
        assertSame(editor.editFrame, item.getParent());
    }

    @Test
    public void ownFileStickerAfterBundledOnesOnlyMovesSelection() throws Exception {
        // An own PNG in the folder the picker reads for the hair category; it is listed after the
        // three bundled cells, so the grid counts 4 and it is cell 3.
        File folder = new File(editor.getFilesDir(), "FlowerCrownStickers/hair");
        folder.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(folder, "own.png"));
        TestSupport.photo(20, 20, Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        editor.findViewById(R.id.flower_crown).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        FlowerCrownSticker screen = Robolectric.buildActivity(FlowerCrownSticker.class, request.intent).setup().get();
        GridView view = screen.findViewById(R.id.gridView1);
        assertEquals(4, view.getCount());
        // Tapping the own file only moves selectedPosition to 3 and keeps the picker open, so
        // nothing returns to the editor.
        view.performItemClick(view.getChildAt(3), 3, 3);
        assertEquals(3, screen.selectedPosition);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void hairColourSwatchTintsSelectedSticker() {
        // A 2x1 bitmap, transparent on the left and white on the right, so a tint can show on one
        // half only.
        InEditItem item = InEditItemTest.addHairSticker(editor,
                Bitmap.createBitmap(new int[] {0, Color.WHITE}, 2, 1, Bitmap.Config.ARGB_8888));
        editor.findViewById(R.id.btnhairclr).performClick();
        assertEquals(View.VISIBLE, editor.haircolorMenu.getVisibility());
        // The colour list holds one row with one swatch per EditorRegistry.colors entry, each
        // backed by its colour.
        ViewGroup row = (ViewGroup) editor.hairColorList.getChildAt(0);
        assertEquals(EditorRegistry.colors.length, row.getChildCount());
        int colour = Color.parseColor(EditorRegistry.colors[3]);
        assertEquals(colour, ((ColorDrawable) row.getChildAt(3).getBackground()).getColor());

        row.getChildAt(3).performClick();
        // In the drawn item, the sample at (280,160) falls on the white half and now shows the
        // swatch colour, while (40,160) on the transparent half stays 0.
        Bitmap shown = InEditItemTest.drawn(item);
        assertEquals(colour, shown.getPixel(280, 160));
        assertEquals(0, shown.getPixel(40, 160));
    }

    @Test
    public void libraryPickAddsStickerThatIsNoHairStyle() {
        // Request code 111 opens the library; cell 2 of its grid is picked.
        GridView grid = pick(R.id.sticker, StickerLibrary.class, 111, R.id.stickerGrid, 2);
        assertEquals(3, grid.getCount());
        Bitmap cell = ((BitmapDrawable) ((ImageView) grid.getChildAt(2)).getDrawable()).getBitmap();
        // The library keeps the picked bitmap in a static, which must match the drawable shown in
        // cell 2.
        assertTrue(StickerLibrary.stickerBitmap.sameAs(cell));
        InEditItem item = editor.selectedSticker;
        assertSame(editor.editFrame, item.getParent());
        // The centre of the drawn sticker shows the cell bitmap's centre pixel.
        assertEquals(cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2), InEditItemTest.drawn(item).getPixel(160, 160));

        // With a library sticker selected, hair colour shows a toast and builds no swatches.
        editor.findViewById(R.id.btnhairclr).performClick();
        assertEquals("Select hairstyle...", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) editor.hairColorList.getChildAt(0)).getChildCount());
    }
}
