/*
 * Opens the editor on a plain photo, taps the background and filters menus, and checks the
 * thumbnail rows they fill and what a tap on a thumbnail shows. Each menu button is tapped twice
 * more to show that reopening leaves the row at its first size. Pixels are read at the top-left
 * corner of whatever bitmap a view holds, so one colour per image is enough to tell results apart.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background and filters menus of the editor. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundFilterTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Follows each click with TestSupport.runTasks, so the assertions see the menu after that
     * queued work has run.
     */
    private static void click(BeardPhotoEditorActivity editor, int id) {
        editor.findViewById(id).performClick();
        TestSupport.runTasks();
    }

    /**
     * Casts to BitmapDrawable, so a view holding any other drawable fails with a
     * ClassCastException rather than giving a wrong colour.
     */
    private static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void backgroundTapShowsThatAssetAndReopeningKeepsOneRow() {
        BeardPhotoEditorActivity editor = TestSupport.openEditor(TestSupport.photo(100, 100, Color.RED));
        click(editor, R.id.background);
        LinearLayout row = editor.findViewById(R.id.myLinear);
        // The relative path is resolved against the test's working directory, so the count is only
        // right when tests run from the module root.
        int assets = new File("src/main/assets/background").list().length;
        assertEquals(assets, row.getChildCount());
        ImageView second = (ImageView) row.getChildAt(1);
        assertEquals(0xFF43A047, pixel(second));

        second.performClick();
        assertEquals(0xFF43A047, pixel((ImageView) editor.findViewById(R.id.image_edit)));

        click(editor, R.id.background);
        // Two more taps on the menu button must leave the thumbnail count unchanged, so refilling
        // never stacks a second set.
        click(editor, R.id.background);
        assertEquals(assets, row.getChildCount());
    }

    @Test
    public void filterTapsApplyEachStyleToTheOriginalPhoto() {
        BeardPhotoEditorActivity editor = TestSupport.openEditor(
                TestSupport.photo(100, 100, Color.rgb(200, 100, 50)));
        click(editor, R.id.my_filters);
        LinearLayout row = editor.findViewById(R.id.filter_layout);
        // Nineteen thumbnails; each is found below by its Integer tag, not by its position.
        assertEquals(19, row.getChildCount());
        ImageView invert = row.findViewWithTag(5);
        assertEquals(0xFFDFAF5F, pixel(invert));

        ImageView photo = editor.findViewById(R.id.sub_image);
        invert.performClick();
        // Inverting (200, 100, 50) gives 255 minus each channel: 55, 155, 205.
        assertEquals(Color.rgb(55, 155, 205), pixel(photo));
        ((ImageView) row.findViewWithTag(17)).performClick();
        // Style 17 works on the original, not the inverted photo: 200, 100, 50 plus 70 each,
        // clamped, is 255, 170, 120, whereas 55, 155, 205 would have given 125, 225, 255.
        assertEquals(Color.rgb(255, 170, 120), pixel(photo));
        // The filtered bitmap on screen is the one the editor keeps in previewBitmap.
        assertSame(editor.previewBitmap, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        click(editor, R.id.my_filters);
        click(editor, R.id.my_filters);
        assertEquals(19, row.getChildCount());
    }
}
