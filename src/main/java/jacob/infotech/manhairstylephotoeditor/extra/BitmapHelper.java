/*
 * Gives two background effects, each returning a new ARGB_8888 bitmap of the source's size.
 * roundCorners masks the photo with an anti-aliased rounded rectangle. process copies the pixels
 * into one int array, blurs rows and then columns with blurLines, and builds the bitmap from that
 * array. The constructor keeps nothing.
 */
package jacob.infotech.manhairstylephotoeditor.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Makes the editor's background layer: a copy of the photo with rounded corners, or a blurred copy.
 */
public class BitmapHelper {

	public BitmapHelper(Context context) {
	}

	/** A new bitmap of the same size, transparent outside corners of the given radius in pixels. */
	public Bitmap roundCorners(Bitmap source, int radius) {
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius,
				radius, paint);
		// Keeps the photo only where the rounded rectangle was drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);
		return result;
	}

	/**
	 * A new blurred bitmap of the same size: a box blur that averages each pixel with those up to
	 * radius pixels away, first along rows, then along columns.
	 */
	public Bitmap process(Bitmap source, int radius) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		// Row pass: each line is width long, its pixels 1 apart, and lines start width apart.
		blurLines(pixels, width, height, 1, width, radius);
		// Column pass: length and count swap, pixels lie width apart and lines start 1 apart. It
		// reads the row pass's output, so together they give a two-dimensional box average.
		blurLines(pixels, height, width, width, 1, radius);
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Blurs lines of length pixels each, whose pixels lie step apart and whose starts lie stride
	 * apart. Each channel is summed along the line first, so each average costs the same whatever
	 * the radius.
	 */
	private static void blurLines(int[] pixels, int length, int lines, int step, int stride,
			int radius) {
		// One running sum per channel. sums[0..3] are never written and stay 0, and each line
		// overwrites the rest.
		int[] sums = new int[(length + 1) * 4];
		for (int line = 0; line < lines; line++) {
			int start = line * stride;
			for (int i = 0; i < length; i++) {
				int pixel = pixels[start + i * step];
				for (int channel = 0; channel < 4; channel++) {
					// Channel 0 is the lowest byte, and all four bytes, alpha included, are
					// blurred alike. Each sum is at most 255 times length, well within int.
					sums[(i + 1) * 4 + channel] = sums[i * 4 + channel]
							+ ((pixel >>> (channel * 8)) & 0xff);
				}
			}
			for (int i = 0; i < length; i++) {
				int from = Math.max(0, i - radius);
				// Near the edges the window is clipped, not padded. With radius 40, pixel 0
				// averages pixels 0 to 40, which is 41 values.
				int to = Math.min(length, i + radius + 1);
				int pixel = 0;
				for (int channel = 0; channel < 4; channel++) {
					// An average of bytes stays within 0 to 255, so shifting it back cannot spill
					// into the next channel.
					int average = (sums[to * 4 + channel] - sums[from * 4 + channel]) / (to - from);
					pixel |= average << (channel * 8);
				}
				pixels[start + i * step] = pixel;
			}
		}
	}
}
