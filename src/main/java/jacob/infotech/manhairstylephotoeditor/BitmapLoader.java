/*
 * Loads bitmaps at reduced size and turns them upright using stored orientation data. loadScaled
 * reads the bounds of a content Uri, asks the media store for its orientation through
 * readOrientation, swaps width and height for 90 or 270 degrees, decodes with a sample size and
 * then rotates the result. decodeSampled does a power-of-two, bounds-first decode of a File, and
 * correctOrientation rotates an already decoded bitmap by the file's EXIF tag. Every decode opens
 * a fresh stream because the bounds pass consumes the one before it.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader
{
    /**
     * Width and height of the bitmap most recently passed to correctOrientation, taken before any
     * rotation; static, so each call overwrites them for the whole process.
     */
    static int lastWidth;
    static int lastHeight;
    
    /**
     * Returns the media store orientation column when the query yields exactly one row, otherwise
     * -1; loadScaled reads the value as degrees.
     */
    public static int readOrientation(final Context context, final Uri uri) {
        final Cursor query = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
        int orientation;
        // Zero rows or several rows both map to -1, which loadScaled treats as no rotation because
        // it only rotates on values above 0.
        if (query.getCount() != 1) {
            orientation = -1;
        }
        else {
            query.moveToFirst();
            orientation = query.getInt(0);
        }
        query.close();
        return orientation;
    }
    
    public static Bitmap loadScaled(final Context context, final Uri uri, final int maxSize) throws IOException {
        Bitmap bitmap = null;
        final InputStream openInputStream = context.getContentResolver().openInputStream(uri);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, so the size
        // check can run before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(openInputStream, null, options);
        openInputStream.close();
        final int orientation = readOrientation(context, uri);
        int outWidth;
        int outHeight;
        // At 90 or 270 degrees the shown image is the stored one turned sideways, so the limit is
        // checked against the swapped dimensions.
        if (orientation != 90 && orientation != 270) {
            outWidth = options.outWidth;
            outHeight = options.outHeight;
        }
        else {
            outWidth = options.outHeight;
            outHeight = options.outWidth;
        }
        // A second stream is needed because the bounds pass already read and closed the first one.
        final InputStream openInputStream2 = context.getContentResolver().openInputStream(uri);
        if (outWidth <= maxSize && outHeight <= maxSize) {
            bitmap = BitmapFactory.decodeStream(openInputStream2);
        }
        else {
            // The sample factor is the larger of the two overshoot ratios: 4000x3000 with maxSize
            // 1000 gives max(4.0, 3.0) = 4.0, so inSampleSize is 4 and the decode is about
            // 1000x750. The cast truncates, so 2500x1000 gives 2.5 and a sample size of 2.
            final float max = Math.max((float)outWidth / maxSize, (float)outHeight / maxSize);
            final BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = (int)max;
            bitmap = BitmapFactory.decodeStream(openInputStream2, null, options2);
        }
        openInputStream2.close();
        // Rotation is applied after decoding, with filtering on, so the returned bitmap is
        // upright; values of -1 and 0 skip this step.
        if (orientation > 0) {
            final Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
    
    public static Bitmap decodeSampled(final File file, int requiredHeight, int requiredWidth) {
        // Starts at 1 (full size) and only grows by doubling, so the sample size is always a power
        // of two. Note that requiredHeight comes before requiredWidth in the parameters.
        int sampleSize = 1;
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            final FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, options);
            boundsStream.close();
            final int outWidth = options.outWidth;
            final int outHeight = options.outHeight;
            // double the sample size while the halved image still covers the requested size
            while (outWidth / sampleSize / 2 >= requiredWidth && outHeight / sampleSize / 2 >= requiredHeight) {
                sampleSize *= 2;
            }
            final BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = sampleSize;
            final FileInputStream stream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream, null, options2);
            stream.close();
        }
        catch (IOException ex) {}
        return bitmap;
    }
    
    public static Bitmap correctOrientation(final File file, Bitmap bitmap) {
        Bitmap result = null;
        try {
            int degrees;
            // Maps the EXIF orientation tag to degrees; a missing tag reads as
            // ORIENTATION_UNDEFINED and, like the flip and transpose values, falls to the default
            // of 0.
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED)) {
                default:
                    degrees = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                // Normal maps to 1, which the "> 1" check below treats like 0, so there is no
                // rotation.
                case ExifInterface.ORIENTATION_NORMAL:
                    degrees = 1;
                    break;
            }
            final Matrix matrix = new Matrix();
            // Recorded before rotating, so after a 90-degree turn these hold the original
            // dimensions rather than those of the returned bitmap.
            BitmapLoader.lastWidth = bitmap.getWidth();
            BitmapLoader.lastHeight = bitmap.getHeight();
            if (degrees > 1) {
                matrix.preRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, BitmapLoader.lastWidth, BitmapLoader.lastHeight, matrix, false);
            }
        }
        catch (IOException ex) {
            // If the EXIF data can't be read, the method returns null and leaves lastWidth and
            // lastHeight untouched.
            return result;
        }
        // On success the result is a mutable ARGB_8888 copy, so callers can draw on it even when
        // no rotation took place.
        result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        return result;
    }
}
