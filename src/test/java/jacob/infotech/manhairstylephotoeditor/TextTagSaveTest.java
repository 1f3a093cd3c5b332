/*
 * Covers text tags and saving on a 100x100 green photo. addTag opens the text popup, types and
 * confirms. tags() finds tag views in editFrame by their add_text child, and answerDelete presses
 * a tag's delete button and answers the confirm dialog. The save tests press done and drain
 * AsyncTasks with TestSupport.runTasks. They then inspect the app-named folder in external
 * storage, the next started screen and whether the editor finishes.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Text tags on the photo, and saving the edited square. */
@RunWith(RobolectricTestRunner.class)
public class TextTagSaveTest {
    private BeardPhotoEditorActivity editor;

    @Before
    public void setUp() {
        TestSupport.reset();
        editor = TestSupport.openEditor(TestSupport.photo(100, 100, Color.GREEN));
    }

    private void addTag(String text) {
        editor.findViewById(R.id.tag).performClick();
        assertTrue(editor.textPopup.isShowing());
        editor.textInput.setText(text);
        // The done button lives in the popup's content view, not in the activity layout.
        editor.textPopup.getContentView().findViewById(R.id.btndone).performClick();
        assertFalse(editor.textPopup.isShowing());
    }

    private List<View> tags() {
        List<View> tags = new ArrayList<View>();
        for (int i = 0; i < editor.editFrame.getChildCount(); i++) {
            View child = editor.editFrame.getChildAt(i);
            // Only tag views contain add_text; other children of editFrame are skipped.
            if (child.findViewById(R.id.add_text) != null) {
                tags.add(child);
            }
        }
        return tags;
    }

    private void answerDelete(View tag, int which) {
        tag.findViewById(R.id.btn_del).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this TAG?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(which).performClick();
        // Lets work posted by the answer run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tagsAreAddedDraggedAndDeleted() {
        addTag("Hello");
        addTag("World");
        List<View> tags = tags();
        assertEquals(2, tags.size());
        View first = tags.get(0);
        assertEquals("Hello", ((TextView) first.findViewById(R.id.add_text)).getText().toString());
        assertEquals("World", ((TextView) tags.get(1).findViewById(R.id.add_text)).getText().toString());

        int top = ((FrameLayout.LayoutParams) first.getLayoutParams()).topMargin;
        // A move to y=30 with no down event before it must push the tag's top margin down by
        // exactly 30.
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 30, 0);
        first.dispatchTouchEvent(move);
        assertEquals(top + 30, ((FrameLayout.LayoutParams) first.getLayoutParams()).topMargin);

        // Negative keeps the tag visible; positive hides it as GONE and leaves the second tag
        // visible.
        answerDelete(first, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, first.getVisibility());
        answerDelete(first, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, tags.get(1).getVisibility());
    }

    @Test
    public void emptyTextAddsNoTagAndClosesPopup() {
        // Empty text still closes the popup, which addTag asserts, but adds no tag.
        addTag("");
        assertEquals(0, tags().size());
    }

    @Test
    public void saveWritesEditedSquareAndOpensFinalScreen() {
        // For request 111 the editor takes the library's static bitmap; a 50x50 magenta square is
        // easy to find in the saved image.
        StickerLibrary.stickerBitmap = TestSupport.photo(50, 50, Color.MAGENTA);
        // Calls onActivityResult directly instead of going through the library screen.
        editor.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("Sticker_path", "Stickers/square.png"));
        // Drains background work from adding the sticker before saving starts.
        TestSupport.runTasks();
        editor.findViewById(R.id.sdone).performClick();
        TestSupport.runTasks();

        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        // Exactly one file, named insta_ followed by digits and .jpg.
        assertTrue(files[0].getName().matches("insta_\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // The saved image is a square whose side is the editor's screen width.
        int side = editor.screenWidth;
        assertEquals(side, saved.getWidth());
        assertEquals(side, saved.getHeight());
        // The sticker sits at the centre; assertNear allows for JPEG drift.
        assertNear(Color.MAGENTA, saved.getPixel(side / 2, side / 2));
        // Beside the sticker's corner, where its delete handle is drawn in edit mode: no handles.
        assertNear(Color.GREEN, saved.getPixel(12, 12));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(FinalInstaSquare.class.getName(), next.getComponent().getClassName());
        assertEquals("file://" + files[0].getPath(), next.getStringExtra("ImagePath"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void failedSaveShowsErrorAndStays() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        // delete must succeed, so the folder exists once the editor is open. Replacing it with a
        // plain file of the same name makes the save fail.
        assertTrue(folder.delete());
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.sdone).performClick();
        TestSupport.runTasks();
        // On failure a toast is shown, no screen is started and the editor stays open.
        assertEquals("Error in Image Saved ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha; below 60 passes.
     * Example: green (0,255,0) against (10,240,12) gives 10+15+12=37, a pass.
     */
    private static void assertNear(int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), diff < 60);
    }
}
