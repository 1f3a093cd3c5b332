/*
 * Shared setup for the screen tests. reset clears the static fields that screens hand data through
 * and installs a fresh PausedExecutorService for AsyncTasks. Background work then waits until
 * runTasks drains it together with the main looper. openEditor puts a cropped photo in
 * EditorRegistry before building BeardPhotoEditorActivity, and startNext turns the last recorded
 * launch into a built activity. Each test must call reset first, before any activity is built.
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.util.ArrayList;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.manhairstylephotoeditor.extra.SelectedImage;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the screen tests share: fresh static state, a held AsyncTask executor and an editor. */
final class TestSupport {
    /**
     * Replaced on every reset; runTasks drains the executor from the latest reset.
     */
    private static PausedExecutorService tasks;

    private TestSupport() {
    }

    /** Clears the statics that the screens hand on, and holds AsyncTasks until runTasks. */
    static void reset() {
        EditorRegistry.items = new ArrayList();
        EditorRegistry.croppedImage = null;
        SelectedImage.uri = null;
        // Puts the editor's toggle flags back to true and dirPath to empty, so taps in an earlier
        // test cannot carry over.
        BeardPhotoEditorActivity.insideImageOff = true;
        BeardPhotoEditorActivity.flipHorizontalOff = true;
        BeardPhotoEditorActivity.flipVerticalOff = true;
        BeardPhotoEditorActivity.dirPath = "";
        tasks = new PausedExecutorService();
        // AsyncTasks submitted from here on wait in tasks instead of running.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the held AsyncTasks and what they post to the main thread, until none is left. */
    static void runTasks() {
        // Idles before each pass so posted work can submit tasks. It loops while a pass ran
        // anything, since a finished task posts back to the main thread and that can start
        // another. Example: runAll returns 1, the loop idles to deliver its result, then runAll
        // returns 0 and the loop stops.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (tasks.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap photo(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Opens the editor as MainActivity does after a crop, on the given cropped photo. */
    static BeardPhotoEditorActivity openEditor(Bitmap crop) {
        // Set before the build, so it is in place while the editor is set up.
        EditorRegistry.croppedImage = crop;
        return Robolectric.buildActivity(BeardPhotoEditorActivity.class).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails fast if the last launch was of another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
