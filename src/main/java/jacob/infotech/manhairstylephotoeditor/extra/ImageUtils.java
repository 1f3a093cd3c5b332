/*
 * Picks a power-of-two inSampleSize from options.outWidth and outHeight, which must be filled in
 * first.
 */
package jacob.infotech.manhairstylephotoeditor.extra;

import android.graphics.BitmapFactory;

/**
 * Helpers for decoding pictures at a size near the one shown.
 */
public class ImageUtils {
	/**
	 * The largest power of two that, used as inSampleSize, still leaves the picture bounds read
	 * into options at least width by height.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
		int sampleSize = 1;
		int halfWidth = options.outWidth / 2;
		int halfHeight = options.outHeight / 2;
		// Example: a 4000x3000 picture for 1000x750. The halves, 2000x1500, allow 2, then 1000x750
		// allows 4, then 500 fails, so 4 gives exactly 1000x750.
		while (halfWidth / sampleSize >= width && halfHeight / sampleSize >= height) {
			sampleSize *= 2;
		}
		return sampleSize;
	}
}
