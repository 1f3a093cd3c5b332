/*
 * Checks ImageFilter's styles on a one-colour 4x4 bitmap of (200, 100, 50), where each style's
 * effect on a pixel can be worked out, and compares the library-backed styles with a.a called
 * directly with the expected options. ImageEffects' brightness, saturation and tint are checked at
 * their clamping ends on (30, 100, 240).
 */
package jacob.infotech.manhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import cn.Ragnarok.a;
import jacob.infotech.manhairstylephotoeditor.extra.ImageEffects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules behind the filters: ImageFilter's styles and ImageEffects' colour arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class ImageFilterTest {
    private static final int PIXEL = Color.rgb(200, 100, 50);

    private static int apply(Bitmap source, int style) {
        // A fresh ImageFilter per call, so one style's result cannot feed the next.
        return new ImageFilter(RuntimeEnvironment.getApplication(), source).applyFilter(style).getPixel(0, 0);
    }

    @Test
    public void effectStylesChangeTheKnownPixelAndLeaveTheSource() {
        Bitmap source = TestSupport.photo(4, 4, PIXEL);
        // Style 0 returns the source object itself.
        assertSame(source, new ImageFilter(RuntimeEnvironment.getApplication(), source).applyFilter(0));
        // Styles 2, 14 and 15 zero channels: red only, blue only, then both red and blue.
        assertEquals(Color.rgb(0, 100, 50), apply(source, 2));
        assertEquals(Color.rgb(200, 100, 0), apply(source, 14));
        assertEquals(Color.rgb(0, 100, 0), apply(source, 15));
        // Seventy is added to each channel and clamped: 270 becomes 255.
        assertEquals(Color.rgb(255, 170, 120), apply(source, 17));
        int saturated = apply(source, 18);
        // Saturation pushes channels apart, so red rises while green and blue fall.
        assertTrue(Color.red(saturated) > 200 && Color.green(saturated) < 100 && Color.blue(saturated) < 50);
        // The source's pixel is unchanged after every style.
        assertEquals(PIXEL, source.getPixel(0, 0));
    }

    @Test
    public void libraryStylesGetTheirOptions() {
        Bitmap source = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // A gradient, so styles that mix neighbouring pixels give results that differ from one
        // another.
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 60; y++) {
                source.setPixel(x, y, Color.rgb(x * 3, y * 4, (x * y) % 256));
            }
        }
        // Each row is a style followed by the options ImageFilter must use for it; style 5 takes
        // none.
        Object[][] expected = {{4, 15}, {7, 1.2}, {8, 0.6}, {9, 15, 1}, {11, 10}, {16, 38.0}, {5}};
        for (Object[] row : expected) {
            int style = (Integer) row[0];
            Object[] options = new Object[row.length - 1];
            System.arraycopy(row, 1, options, 0, options.length);
            Bitmap result = new ImageFilter(RuntimeEnvironment.getApplication(), source).applyFilter(style);
            // sameAs compares size, configuration and every pixel.
            assertTrue("style " + style, a.a(source, style, options).sameAs(result));
        }
    }

    @Test
    public void effectsClampAndSpanSaturation() {
        ImageEffects effects = new ImageEffects();
        Bitmap source = TestSupport.photo(2, 2, Color.rgb(30, 100, 240));
        // Minus 70 on (30, 100, 240) gives -40, 30, 170, and -40 is clamped to 0; plus 70 clamps
        // 310 to 255.
        assertEquals(Color.rgb(0, 30, 170), effects.adjustBrightness(source, -70).getPixel(0, 0));
        assertEquals(Color.rgb(100, 170, 255), effects.adjustBrightness(source, 70).getPixel(0, 0));
        int grey = effects.adjustSaturation(source, -100).getPixel(0, 0);
        // At -100 the pixel becomes grey, and 0 leaves it as it was.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey));
        assertEquals(source.getPixel(0, 0), effects.adjustSaturation(source, 0).getPixel(0, 0));
        // Tinting with channels of 128 out of 255 roughly halves each: 30, 100, 240 become 15, 50,
        // 120.
        assertEquals(Color.rgb(15, 50, 120), effects.tint(source, 0xFF808080).getPixel(0, 0));
    }
}
