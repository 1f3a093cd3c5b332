/*
 * Adds stickers through the editor's hair-sticker result path, then touches the edit frame and
 * reads pixels from each sticker drawn offscreen. A sticker's delete handle is red near its
 * top-left corner, so whether (10, 90) or a moved corner is red tells which sticker is in edit
 * mode. Coordinates are frame pixels: the 100x50 sticker fills (20, 90)-(300, 230) around the
 * centre (160, 160).
 */
package jacob.infotech.manhairstylephotoeditor;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import jacob.infotech.sticker.InEditItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The touch rules of a sticker on the photo. */
@RunWith(RobolectricTestRunner.class)
public class InEditItemTest {
    private BeardPhotoEditorActivity editor;

    @Before
    public void setUp() {
        TestSupport.reset();
        editor = TestSupport.openEditor(TestSupport.photo(200, 200, Color.BLUE));
    }

    /** Hands the editor a hair sticker pick. */
    static InEditItem addHairSticker(BeardPhotoEditorActivity editor, Bitmap sticker) {
        // Fakes a returned pick for request code 222 from the static bitmap, idles the main looper
        // so posted work runs, and returns the sticker the editor marks selected; other tests
        // reuse it.
        FlowerCrownSticker.selectedBitmap = sticker;
        editor.onActivityResult(222, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        return editor.selectedSticker;
    }

    /** A 100x50 green sticker: in the 320 px frame at (20, 90)-(300, 230), delete handle shown. */
    private InEditItem add() {
        // The red corner shows the new sticker starts in edit mode.
        InEditItem item = addHairSticker(editor, TestSupport.photo(100, 50, Color.GREEN));
        assertEquals(Color.RED, pixel(item, 10, 90));
        return item;
    }

    private static boolean touch(View view, int action, int x, int y) {
        // A single-pointer event; the result is whether the view consumed it.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private boolean touch(int action, int x, int y) {
        return touch(editor.editFrame, action, x, y);
    }

    static Bitmap drawn(View view) {
        // A fresh transparent bitmap, so any pixel the view leaves undrawn reads as 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int pixel(View view, int x, int y) {
        return drawn(view).getPixel(x, y);
    }

    @Test
    public void dragMovesSticker() {
        InEditItem item = add();
        assertEquals(Color.GREEN, pixel(item, 160, 100));
        // Moving from y 160 to 220 shifts the sticker down 60, to y 150-290: (160, 100) clears and
        // (160, 280) turns green.
        touch(ACTION_DOWN, 160, 160);
        touch(ACTION_MOVE, 160, 220);
        assertEquals(0, pixel(item, 160, 100));
        assertEquals(Color.GREEN, pixel(item, 160, 280));
    }

    @Test
    public void cornerHandleScalesAndTurnsAboutCentre() {
        InEditItem item = add();
        // Going down on the corner (300, 230) grabs the scale-and-turn handle.
        touch(ACTION_DOWN, 300, 230);
        // Dropped beside the centre, the sticker still covers (40, 160), so it is not shrunk away
        // there.
        touch(ACTION_MOVE, 162, 161);
        assertEquals(Color.GREEN, pixel(item, 40, 160));
        // Half as far from the centre, a quarter turn on: 70 wide, 140 high.
        touch(ACTION_MOVE, 125, 230);
        // The new size is measured from the distance at the down, not the last move: (-35, 70)
        // from the centre is half of (140, 70) turned a quarter, so 280x140 becomes 70 wide and
        // 140 high, spanning x 125-195 and y 90-230.
        assertEquals(Color.GREEN, pixel(item, 160, 222));
        assertEquals(0, pixel(item, 100, 160));
    }

    @Test
    public void deleteHandleWorksInEditModeOnlyAndTouchOffBitmapFallsThrough() {
        InEditItem first = add();
        InEditItem second = add();
        // Once the second sticker arrives the first has left edit mode, so its handle spot no
        // longer consumes a touch.
        assertFalse(touch(first, ACTION_DOWN, 12, 88));
        // A touch off the bitmap is not consumed and falls through.
        assertFalse(touch(second, ACTION_DOWN, 160, 20));
        // On the edit sticker's handle the touch is consumed and removes that sticker from the
        // frame, leaving the first in place.
        assertTrue(touch(second, ACTION_DOWN, 12, 88));
        assertNull(second.getParent());
        assertSame(editor.editFrame, first.getParent());
    }

    @Test
    public void touchOnOtherStickerSelectsItAndBringsItToFront() {
        InEditItem first = add();
        InEditItem second = add();
        // The drag moves the top, selected sticker down 100, taking its handle to (10, 190).
        touch(ACTION_DOWN, 160, 160);
        touch(ACTION_MOVE, 160, 260);
        assertEquals(Color.RED, pixel(second, 10, 190));
        assertEquals(0, pixel(first, 10, 90));

        // (160, 120) now lies only on the first sticker: inside its y span 90-230 but above the
        // second's 190-330.
        assertTrue(touch(ACTION_DOWN, 160, 120));
        assertSame(first, editor.selectedSticker);
        assertEquals(Color.RED, pixel(first, 10, 90));
        assertEquals(0, pixel(second, 10, 190));
        // Selecting it also makes it the frame's last child, drawn on top.
        assertSame(first, editor.editFrame.getChildAt(editor.editFrame.getChildCount() - 1));
    }
}
