/*
 * Each effect builds a colour filter and passes it to draw. draw paints the source once through
 * that filter onto a fresh ARGB_8888 bitmap of the same size.
 */
package jacob.infotech.manhairstylephotoeditor.extra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

/**
 * Colour effects for ImageFilter. Each returns a new bitmap and leaves the source as it is.
 */
public class ImageEffects {

	/** Multiplies each colour channel by the colour's, so cyan takes out the red. */
	public Bitmap tint(Bitmap source, int colour) {
		// With an add of 0, each channel is scaled by the colour's channel over 255. For example,
		// 0xFF8080 keeps red and about halves green and blue.
		return draw(source, new LightingColorFilter(colour, 0));
	}

	/** amount is a percentage added to the saturation: 0 keeps it, 100 doubles it, -100 makes grey. */
	public Bitmap adjustSaturation(Bitmap source, int amount) {
		ColorMatrix matrix = new ColorMatrix();
		// Amount 50 gives saturation 1.5. The division is by 100f, so small amounts are not lost
		// to integer division.
		matrix.setSaturation(1 + amount / 100f);
		return draw(source, new ColorMatrixColorFilter(matrix));
	}

	/** amount is added to each colour channel, on the scale of 0 to 255. */
	public Bitmap adjustBrightness(Bitmap source, double amount) {
		float shift = (float) amount;
		// The fifth column adds shift to red, green and blue, clamped to 0..255, and alpha is
		// unchanged. A shift of 20 lifts a channel value of 100 to 120.
		ColorMatrix matrix = new ColorMatrix(new float[] {
				1, 0, 0, 0, shift,
				0, 1, 0, 0, shift,
				0, 0, 1, 0, shift,
				0, 0, 0, 1, 0 });
		return draw(source, new ColorMatrixColorFilter(matrix));
	}

	private static Bitmap draw(Bitmap source, ColorFilter filter) {
		Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(filter);
		new Canvas(result).drawBitmap(source, 0, 0, paint);
		return result;
	}
}
