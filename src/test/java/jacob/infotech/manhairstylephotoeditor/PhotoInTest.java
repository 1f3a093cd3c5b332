/*
 * Follows a photo from MainActivity's camera and gallery buttons to MyCropActivity, and from the
 * crop to BeardPhotoEditorActivity, with activity results handed on by hand. Test JPEGs are red on
 * the left half and blue on the right with a chosen EXIF orientation, so check can tell from the
 * size and one red point which way the picture ended up. Media is registered at MediaStore's
 * authority, serving the picked file, an orientation of 270 and the call the camera path makes.
 */
package jacob.infotech.manhairstylephotoeditor;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import jacob.infotech.manhairstylephotoeditor.extra.SelectedImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Camera and gallery photos reach the crop screen, and the crop the editor. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.reset();
        // Registering at MediaStore.AUTHORITY sends the app's media queries, file opens and calls
        // to Media.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void cameraPhotoReachesCropUpright() throws Exception {
        Intent camera = tap(main, R.id.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write into MainActivity.tempFile, which the test then fills
        // itself.
        assertEquals(Uri.fromFile(MainActivity.tempFile), output);
        jpeg(MainActivity.tempFile, 60, 40, ExifInterface.ORIENTATION_ROTATE_90);
        // EXIF 6 turns 60x40 a quarter clockwise to 40x60, moving the red left half to the top, so
        // red is at (20, 5).
        check(crop(camera, null).bitmap, 40, 60, 20, 5);
    }

    @Test
    public void galleryPhotoReachesCropUpright() throws Exception {
        Intent pick = tap(main, R.id.gallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Media serves this file and answers orientation 270, so 1000x600 turns to stand 600x1000,
        // shown here halved as 300x500 with the red half at the bottom.
        Media.file = jpeg(new File(main.getFilesDir(), "pick.jpg"), 1000, 600, 0);
        Uri picked = Uri.withAppendedPath(pick.getData(), "7");
        check(crop(pick, new Intent().setData(picked)).bitmap, 300, 500, 150, 490);
    }

    @Test
    public void cropRotatesAndNextOpensEditorOnCropWhileBackDoesNot() throws Exception {
        Intent camera = tap(main, R.id.camera);
        jpeg(MainActivity.tempFile, 60, 40, 0);
        MyCropActivity crop = crop(camera, null);
        tap(crop, R.id.btn_left);
        // Left turns 60x40 to 40x60 with red at the bottom; right restores 60x40 with red on the
        // left.
        check(crop.bitmap, 40, 60, 20, 54);
        tap(crop, R.id.btn_right);
        check(crop.bitmap, 60, 40, 5, 20);
        tap(crop, R.id.btn_left);
        tap(crop, R.id.btn_next);
        // Robolectric does not pass results between activities, so the crop's result code goes to
        // main by hand.
        shadowOf(main).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals(BeardPhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        ImageView shown = TestSupport.startNext(main, BeardPhotoEditorActivity.class).subImageView;
        // The editor shows the upright crop at 32x48, with red still at the bottom.
        check(((BitmapDrawable) shown.getDrawable()).getBitmap(), 32, 48, 16, 44);

        crop = crop(camera, null);
        // Back finishes the crop, and main then starts nothing.
        tap(crop, R.id.btnback);
        assertTrue(crop.isFinishing());
        shadowOf(main).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), null);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editorOpensOnCropWhenPickedUriHasNoRow() {
        // With no file, Media returns an empty cursor for row 8, and the editor keeps the handed
        // photo object as is.
        Media.file = null;
        SelectedImage.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8");
        Bitmap photo = TestSupport.photo(40, 40, Color.RED);
        ImageView shown = TestSupport.openEditor(photo).subImageView;
        assertSame(photo, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each start is seen once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private MyCropActivity crop(Intent request, Intent data) {
        shadowOf(main).receiveResult(request, RESULT_OK, data);
        // Feeds the request's result to main, then starts the screen main asked for.
        return TestSupport.startNext(main, MyCropActivity.class);
    }

    /** A JPEG, left half red and right half blue, with that EXIF orientation. */
    static File jpeg(File file, int width, int height, int orientation) throws Exception {
        Bitmap bitmap = TestSupport.photo(width, height, Color.BLUE);
        Canvas canvas = new Canvas(bitmap);
        // Clipping to the left half makes only that half red.
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation goes in as text, and saveAttributes rewrites the file with it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + orientation);
        exif.saveAttributes();
        return file;
    }

    /** Size, and red at (x, y) with blue opposite. */
    static void check(Bitmap bitmap, int width, int height, int x, int y) {
        // Width and height are joined into one string so a failure shows both.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
        int red = bitmap.getPixel(x, y);
        // The point mirrored through the centre must not be red; thresholds allow for the colour
        // shifts of JPEG.
        int blue = bitmap.getPixel(width - 1 - x, height - 1 - y);
        assertTrue(Color.red(red) > 200 && Color.blue(red) < 60 && Color.red(blue) < 60);
    }

    /** The media store: scans the camera's file (at targetSdk 23), serves the picked image, if any. */
    static class Media extends ContentProvider {
        /**
         * Shared by every Media instance; null makes query return no rows.
         */
        static File file;

        @Override
        public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            // Every call is answered with a file Uri built from the path argument, whatever the
            // method.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            if (file != null) {
                // One value per row: 270 when the first column asked for is orientation, else the
                // file itself.
                cursor.addRow(new Object[] {"orientation".equals(columns[0]) ? 270 : file});
            }
            return cursor;
        }

        /** Images only: ExifInterface asks here for the original of any file it reads. */
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only image Uris are served; any other path is refused with FileNotFoundException.
            if (!uri.getPath().startsWith("/external/images/")) {
                throw new FileNotFoundException();
            }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        /**
         * The remaining operations do nothing and report no result.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) {
            return 0;
        }
    }
}
