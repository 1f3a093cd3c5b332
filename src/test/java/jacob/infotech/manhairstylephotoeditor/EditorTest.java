/*
 * Drives the beard editor on a 300x300 red photo with a blue top-left quarter, through view clicks
 * and synthetic touches on sub_image. The blue quarter shows where flips move content, and
 * assertSame checks show that undoing an effect returns the very photo object rather than a copy.
 * Stickers put into EditorRegistry.items in edit mode are drawn offscreen to see whether their
 * delete handle still shows, which is how the tests tell that a touch or tap took them out of edit
 * mode.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.sticker.InEditItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The editor's photo and touch, edit and popular menus, back. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Kept so assertSame can show the editor displays or restores this exact object.
     */
    private Bitmap photo;
    private BeardPhotoEditorActivity a;

    @Before
    public void openOnPhoto() {
        TestSupport.reset();
        photo = TestSupport.photo(300, 300, Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Only the top-left quarter turns blue, so after a horizontal flip blue shows near (290,
        // 10) and after a vertical one near (10, 290).
        new Canvas(photo).drawRect(0, 0, 150, 150, blue);
        a = TestSupport.openEditor(photo);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private Bitmap shown(int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private Bitmap sub() {
        return shown(R.id.sub_image);
    }

    /** Touches sub_image with fingers at x, y pairs; returns its image matrix. */
    private float[] touch(int action, float... xy) {
        // One PointerCoords per x, y pair; a trailing odd value is dropped by the integer
        // division.
        PointerCoords[] at = new PointerCoords[xy.length / 2];
        for (int i = 0; i < at.length; i++) {
            at[i] = new PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Pointer ids are fixed at 0 and 1, so at most two fingers can be simulated; the remaining
        // arguments are zero flags and unit precision.
        a.subImageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.length,
                new int[] {0, 1}, at, 0, 1, 1, 0, 0, 0, 0));
        // Read after dispatch, so the values include this event's effect on the matrix.
        float[] values = new float[9];
        a.subImageView.getImageMatrix().getValues(values);
        return values;
    }

    /**
     * Laid out 400x400 in edit mode and added to EditorRegistry.items, where the editor's touches
     * and taps reach it; nothing here removes it, so several can build up in one test.
     */
    private InEditItem stickerInEdit() {
        InEditItem item = new InEditItem(a);
        item.setBitmap(photo);
        item.layout(0, 0, 400, 400);
        item.setInEdit(true);
        EditorRegistry.items.add(item);
        return item;
    }

    /** Whether the red delete handle is drawn on the corner, (20, 20) on mdpi. */
    private static boolean handlesShown(InEditItem item) {
        Bitmap drawn = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(drawn));
        // (22, 22) lies just inside the handle at (20, 20), where only a drawn handle is red.
        return drawn.getPixel(22, 22) == Color.RED;
    }

    @Test
    public void showsPhotoOverRoundedCopyAndDragMovesIt() {
        Bitmap back = shown(R.id.image_edit);
        // The background is a rounded copy: its corner is fully transparent while the middle keeps
        // the photo's red.
        assertEquals(0, Color.alpha(back.getPixel(0, 0)));
        assertEquals(Color.RED, back.getPixel(200, 200));
        // sub_image shows the photo object itself, untouched.
        assertSame(photo, sub());

        InEditItem sticker = stickerInEdit();
        assertTrue(handlesShown(sticker));
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // A touch going down on the photo takes the sticker out of edit mode before any drag.
        assertFalse(handlesShown(sticker));
        float[] m = touch(MotionEvent.ACTION_MOVE, 150, 130);
        // A drag from (100, 100) to (150, 130) translates by the difference, 50 and 30.
        assertEquals(50f, m[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, m[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void dragsAddUpPinchScalesTapsLeaveStickerEdit() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 10, 0);
        // This new down does not reset the earlier 10 px drag to the right.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The 0x100 bits set the action's pointer index to 1, marking the second finger as the one
        // going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | 0x100, 100, 100, 200, 100);
        // The fingers' span grows from 100 to 200, so the scale doubles; scaling about their
        // midpoint x 150 maps x to 2x - 150, which turns the earlier 10 px shift into 20 - 150 =
        // -130.
        float[] m = touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2f, m[Matrix.MSCALE_X], 0.01f);
        assertEquals(20f - 150f, m[Matrix.MTRANS_X], 0.01f);

        // A tap on the frame, the background or the top bar must each take a fresh sticker out of
        // edit mode.
        for (int id : new int[] {R.id.edit_frame, R.id.image_edit, R.id.ll_topbar}) {
            InEditItem sticker = stickerInEdit();
            click(id);
            assertFalse(handlesShown(sticker));
        }
    }

    @Test
    public void editMenuRotatesAndFlipsThePhotoBack() {
        click(R.id.edit);
        click(R.id.image_rotate_left);
        // Rotation is set on the view, not the bitmap: left gives -90 degrees and right brings it
        // back to 0.
        assertEquals(-90f, a.subImageView.getRotation(), 0f);
        click(R.id.image_rotate_right);
        assertEquals(0f, a.subImageView.getRotation(), 0f);

        click(R.id.flip_horizontal);
        assertEquals(Color.BLUE, sub().getPixel(290, 10));
        click(R.id.flip_horizontal);
        // A second flip returns the kept photo object, not a twice-flipped copy.
        assertSame(photo, sub());
        click(R.id.flip_vertical);
        assertEquals(Color.BLUE, sub().getPixel(10, 290));
        click(R.id.flip_vertical);
        assertSame(photo, sub());
    }

    @Test
    public void popularMenuTogglesShadowInsideImageAndBlur() {
        click(R.id.popular);
        assertEquals(View.VISIBLE, a.popularMenu.getVisibility());
        click(R.id.drop_shadow);
        // The shadow widens the bitmap from 300 to 396 pixels; the second tap restores the
        // original object.
        assertEquals(396, sub().getWidth());
        click(R.id.drop_shadow);
        assertSame(photo, sub());
        click(R.id.inside_image);
        // (140, 140) lies in the blue quarter, so red there shows the inside effect changed that
        // part of the photo.
        assertEquals(Color.RED, sub().getPixel(140, 140));
        click(R.id.inside_image);
        assertSame(photo, sub());

        Bitmap back = shown(R.id.image_edit);
        click(R.id.border_trans);
        // border_trans leaves the background as the same bitmap object.
        assertSame(back, shown(R.id.image_edit));
        click(R.id.gradient_back);
        // After gradient_back the top edge must carry some red and some blue.
        int edge = shown(R.id.image_edit).getPixel(150, 10);
        assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
    }

    /** Taps the picker's swatch at index, then button; returns the colour kept. */
    private int pickColour(int index, int button) {
        click(R.id.color_lib);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The swatches are the first child of the dialog's view, picked by index.
        ViewGroup grid = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        grid.getChildAt(index).performClick();
        dialog.getButton(button).performClick();
        // Idling the main looper lets the dialog's click work finish before the stored colour is
        // read; 0 comes back if none was stored.
        shadowOf(Looper.getMainLooper()).idle();
        return PreferenceManager.getDefaultSharedPreferences(a).getInt("background_color", 0);
    }

    @Test
    public void colourOkPaintsAndKeepsColourCancelLeavesIt() {
        click(R.id.popular);
        // Swatch 4 with OK stores green and paints the background green at its corner.
        assertEquals(Color.GREEN, pickColour(4, AlertDialog.BUTTON_POSITIVE));
        Bitmap back = shown(R.id.image_edit);
        assertEquals(Color.GREEN, back.getPixel(0, 0));
        // Swatch 8 with Cancel keeps the stored green and the same background bitmap.
        assertEquals(Color.GREEN, pickColour(8, AlertDialog.BUTTON_NEGATIVE));
        assertSame(back, shown(R.id.image_edit));
    }

    @Test
    public void menusSwapAndBackClosesOneThenLeaves() {
        click(R.id.popular);
        click(R.id.edit);
        // Opening one menu hides the other.
        assertEquals(View.GONE, a.popularMenu.getVisibility());
        assertEquals(View.VISIBLE, a.editMenu.getVisibility());
        // sback closes the open menu without leaving the screen; a back press with no menu open
        // then finishes the activity.
        click(R.id.sback);
        assertEquals(View.GONE, a.editMenu.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void flipWithDropShadowMirrorsTheGlowingPhoto() {
        click(R.id.drop_shadow);
        click(R.id.flip_vertical);
        // With the shadow on, the blue quarter flips to the bottom of the 396-high image, near
        // (100, 360).
        assertEquals(Color.BLUE, sub().getPixel(100, 360));
        click(R.id.flip_vertical);
        // Flipping back keeps the shadowed size and puts blue at the top again, so flips act on
        // the shadowed image rather than dropping the shadow.
        assertEquals(396, sub().getHeight());
        assertEquals(Color.BLUE, sub().getPixel(100, 100));
    }
}
