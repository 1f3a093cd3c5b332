// Stand-in for the Ragnarok image filter library's BitmapFilter (cn.Ragnarok.a): a small set of
// effects computed from the pixels, one per style number.
package cn.Ragnarok;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Applies a filter style to a bitmap and returns the result as a new bitmap; the source is left
 * unchanged.
 */
public class a {

    public static Bitmap a(Bitmap source, int style, Object... options) {
        switch (style) {
            case 1: // grey
                return matrix(source, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0, 0.299f, 0.587f, 0.114f, 0);
            case 3: // sepia
                return matrix(source, 0.393f, 0.769f, 0.189f, 0, 0.349f, 0.686f, 0.168f, 0, 0.272f, 0.534f, 0.131f, 0);
            case 4: // pixelate, options: block size
                return pixelate(source, (int) number(options, 0));
            case 5: // invert
                return matrix(source, -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255);
            case 6: // emboss: grey relief
                return convolve(source, 128, -1, -1, 0, -1, 0, 1, 0, 1, 1);
            case 7: { // contrast, options: factor
                float factor = number(options, 0);
                float shift = 128 * (1 - factor);
                return matrix(source, factor, 0, 0, shift, 0, factor, 0, shift, 0, 0, factor, shift);
            }
            case 8: { // brightness, options: factor
                float factor = number(options, 0);
                return matrix(source, factor, 0, 0, 0, 0, factor, 0, 0, 0, 0, factor, 0);
            }
            case 9: // blur, options: radius, passes
                return blur(source, (int) number(options, 0), (int) number(options, 1));
            case 10: // black and white
                return threshold(source);
            case 11: // posterize, options: levels per channel
                return posterize(source, (int) number(options, 0));
            case 12: // sharpen
                return convolve(source, 0, 0, -1, 0, -1, 5, -1, 0, -1, 0);
            case 13: // edges
                return convolve(source, 0, -1, -1, -1, -1, 8, -1, -1, -1, -1);
            case 16: // vignette, options: radius
                return vignette(source, number(options, 0));
            default:
                return source.copy(Bitmap.Config.ARGB_8888, true);
        }
    }

    private static float number(Object[] options, int index) {
        return ((Number) options[index]).floatValue();
    }

    /**
     * Sets each colour channel to a weighted sum of red, green and blue plus a shift: the values are
     * three rows of four (red, green, blue weights and shift), for red, green and blue.
     */
    private static Bitmap matrix(Bitmap source, float... values) {
        int[] pixels = pixels(source);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = Color.argb(Color.alpha(pixel), channel(values, 0, pixel), channel(values, 4, pixel),
                    channel(values, 8, pixel));
        }
        return bitmap(pixels, source.getWidth(), source.getHeight());
    }

    private static int channel(float[] values, int row, int pixel) {
        return clamp((int) (values[row] * Color.red(pixel) + values[row + 1] * Color.green(pixel)
                + values[row + 2] * Color.blue(pixel) + values[row + 3]), 255);
    }

    /** Full brightness within 60% of radius from the centre, darkening to a quarter at radius and beyond. */
    private static Bitmap vignette(Bitmap source, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = pixels(source);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double distance = Math.hypot(x - width / 2.0, y - height / 2.0) / radius;
                float factor = 1 - 0.75f * (float) Math.max(0, Math.min(1, (distance - 0.6) / 0.4));
                int pixel = pixels[y * width + x];
                pixels[y * width + x] = Color.argb(Color.alpha(pixel), (int) (Color.red(pixel) * factor),
                        (int) (Color.green(pixel) * factor), (int) (Color.blue(pixel) * factor));
            }
        }
        return bitmap(pixels, width, height);
    }

    private static Bitmap pixelate(Bitmap source, int size) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = pixels(source);
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Each block takes the colour at its centre.
                out[y * width + x] = in[Math.min(y / size * size + size / 2, height - 1) * width
                        + Math.min(x / size * size + size / 2, width - 1)];
            }
        }
        return bitmap(out, width, height);
    }

    private static Bitmap blur(Bitmap source, int radius, int passes) {
        int[] pixels = pixels(source);
        for (int pass = 0; pass < passes * 2; pass++) {
            pixels = blurLine(pixels, source.getWidth(), source.getHeight(), radius, pass % 2 == 0);
        }
        return bitmap(pixels, source.getWidth(), source.getHeight());
    }

    /** Averages each pixel with its neighbours within radius across the row, or else down the column. */
    private static int[] blurLine(int[] in, int width, int height, int radius, boolean across) {
        int[] out = new int[in.length];
        int count = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int alpha = 0, red = 0, green = 0, blue = 0;
                for (int k = -radius; k <= radius; k++) {
                    int pixel = across ? in[y * width + clamp(x + k, width - 1)] : in[clamp(y + k, height - 1) * width + x];
                    alpha += Color.alpha(pixel);
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                }
                out[y * width + x] = Color.argb(alpha / count, red / count, green / count, blue / count);
            }
        }
        return out;
    }

    /** Sums the 3x3 neighbourhood of each pixel weighted by kernel, plus offset. */
    private static Bitmap convolve(Bitmap source, float offset, float... kernel) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = pixels(source);
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float red = offset, green = offset, blue = offset;
                for (int k = 0; k < 9; k++) {
                    int pixel = in[clamp(y + k / 3 - 1, height - 1) * width + clamp(x + k % 3 - 1, width - 1)];
                    red += kernel[k] * Color.red(pixel);
                    green += kernel[k] * Color.green(pixel);
                    blue += kernel[k] * Color.blue(pixel);
                }
                out[y * width + x] = Color.argb(Color.alpha(in[y * width + x]),
                        clamp((int) red, 255), clamp((int) green, 255), clamp((int) blue, 255));
            }
        }
        return bitmap(out, width, height);
    }

    private static Bitmap threshold(Bitmap source) {
        int[] pixels = pixels(source);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int grey = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
            pixels[i] = (pixel & 0xFF000000) | (grey < 128 ? 0 : 0xFFFFFF);
        }
        return bitmap(pixels, source.getWidth(), source.getHeight());
    }

    private static Bitmap posterize(Bitmap source, int levels) {
        int[] pixels = pixels(source);
        float step = 255f / (levels - 1);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = Color.argb(Color.alpha(pixel), Math.round(Math.round(Color.red(pixel) / step) * step),
                    Math.round(Math.round(Color.green(pixel) / step) * step),
                    Math.round(Math.round(Color.blue(pixel) / step) * step));
        }
        return bitmap(pixels, source.getWidth(), source.getHeight());
    }

    private static int clamp(int value, int high) {
        return Math.max(0, Math.min(value, high));
    }

    private static int[] pixels(Bitmap source) {
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        return pixels;
    }

    private static Bitmap bitmap(int[] pixels, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
