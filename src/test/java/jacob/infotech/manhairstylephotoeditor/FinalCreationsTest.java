/*
 * Exercises the final screen, FinalInstaSquare, and the creations grid against JPEGs written into
 * the app's folder on external storage. The final screen is opened either from an ImagePath extra
 * or, with the check extra, from BeardPhotoEditorActivity.sharedImageUri; share, back and the
 * delete dialog are then driven through clicks and the main looper. The grid test writes a mix of
 * files, waits for TestSupport's tasks and follows each cell to a final screen. Colours are
 * compared by thresholds because JPEG compression shifts them slightly.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The final screen and the grid of saved creations. */
@RunWith(RobolectricTestRunner.class)
public class FinalCreationsTest {
    /**
     * Built only as a path here; tests create the folder on their first save, and the last test
     * relies on it not existing beforehand.
     */
    private File folder;

    @Before
    public void setUp() {
        TestSupport.reset();
        folder = new File(Environment.getExternalStorageDirectory(), "Man Hairstyle Photo Editor");
    }

    /**
     * mkdirs does nothing when the folder already exists, so repeated saves work; quality 95 keeps
     * colour shifts small.
     */
    private File save(String name, int color) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        TestSupport.photo(60, 60, color).compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return file;
    }

    private static FinalInstaSquare open(File file) {
        Intent intent = new Intent().putExtra("ImagePath", file.getPath());
        // setup runs the activity through create, start and resume, so its views are ready on
        // return.
        return Robolectric.buildActivity(FinalInstaSquare.class, intent).setup().get();
    }

    /** The red channel at the centre of the shown image, to tell red from blue files. */
    private static int shownRed(FinalInstaSquare screen) {
        ImageView view = screen.findViewById(R.id.final_image);
        return Color.red(((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(30, 30));
    }

    @Test
    public void finalScreenShowsSharesAndGoesBack() throws Exception {
        File file = save("insta_1.jpg", Color.RED);
        FinalInstaSquare screen = open(file);
        // Above 200 rather than exactly 255, since JPEG compression can move the red slightly.
        assertTrue(shownRed(screen) > 200);

        screen.findViewById(R.id.final_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the file as a file Uri of the very
        // path opened.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.fback).performClick();
        assertTrue(screen.isFinishing());

        // A path with no file still opens: the image view holds a BitmapDrawable whose bitmap is
        // null.
        FinalInstaSquare missing = open(new File(folder, "gone.jpg"));
        assertNull(((BitmapDrawable) ((ImageView) missing.findViewById(R.id.final_image)).getDrawable()).getBitmap());
    }

    @Test
    public void deleteAsksThenNoKeepsAndYesRemovesFile() throws Exception {
        File file = save("insta_2.jpg", Color.RED);
        BeardPhotoEditorActivity.sharedImageUri = Uri.fromFile(file);
        // With check set and no ImagePath extra, the screen shows the image at sharedImageUri, as
        // the red check below confirms.
        Intent intent = new Intent().putExtra("check", true);
        FinalInstaSquare screen = Robolectric.buildActivity(FinalInstaSquare.class, intent).setup().get();
        assertTrue(shownRed(screen) > 200);

        screen.findViewById(R.id.final_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete this Photo?", shadowOf(ask).getMessage().toString());
        // No closes the dialog and changes nothing: the file stays, no screen starts and this one
        // stays open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(file.exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.final_delete).performClick();
        // Yes deletes the file, starts MainActivity and finishes this screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void creationsListJpgsAndTapOpensThatFile() throws Exception {
        File red = save("insta_3.jpg", Color.RED);
        File blue = save("insta_4.jpg", Color.BLUE);
        // A PNG in the same folder must not be listed; only the two JPEGs count.
        save("other.png", Color.RED);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // The grid is filled through TestSupport's tasks, so it is read only after they run.
        TestSupport.runTasks();
        GridView grid = creations.findViewById(R.id.Image_list);
        assertEquals(2, grid.getAdapter().getCount());
        String[] listed = {(String) grid.getAdapter().getItem(0), (String) grid.getAdapter().getItem(1)};
        // Sorted because the test fixes which paths are listed, not their order in the grid.
        Arrays.sort(listed);
        assertEquals(Arrays.asList(red.getPath(), blue.getPath()), Arrays.asList(listed));

        for (int i = 0; i < 2; i++) {
            // getView builds a cell with no view to recycle, and clicking it must open that cell's
            // file.
            grid.getAdapter().getView(i, null, grid).performClick();
            FinalInstaSquare screen = TestSupport.startNext(creations, FinalInstaSquare.class);
            assertEquals(grid.getAdapter().getItem(i), screen.imagePath);
            // The red file shows red and the blue one does not, so each cell opens its own file.
            assertEquals(red.getPath().equals(screen.imagePath), shownRed(screen) > 200);
        }

        creations.findViewById(R.id.creation_back).performClick();
        assertTrue(creations.isFinishing());
    }

    @Test
    public void missingOrEmptyFolderGivesEmptyGrid() {
        assertFalse(folder.exists());
        // First pass with no folder, second with an empty one just created; both must give an
        // empty grid.
        for (int i = 0; i < 2; i++) {
            MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
            TestSupport.runTasks();
            GridView grid = creations.findViewById(R.id.Image_list);
            assertEquals(0, grid.getAdapter().getCount());
            folder.mkdirs();
        }
    }
}
