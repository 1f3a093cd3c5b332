/*
 * Produces a filtered bitmap from one source bitmap for a numeric style. applyFilter switches on
 * the style: 2, 14 and 15 tint cyan, yellow and green, 17 and 18 change brightness and saturation
 * through ImageEffects, and 0 returns the source. Every other value goes to a.a with the style,
 * plus fixed extra arguments for 4, 7, 8, 9, 11 and 16. The source is kept in a static field, so
 * constructing another ImageFilter replaces it for every instance.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import cn.Ragnarok.a;
import jacob.infotech.manhairstylephotoeditor.extra.ImageEffects;

public class ImageFilter
{
    static Bitmap sourceBitmap;
    Context context;
    ImageEffects effects;
    /**
     * Holds the last result and is overwritten by each applyFilter call; for style 0 it is the
     * source bitmap object itself.
     */
    Bitmap result;
    
    public ImageFilter(final Context context, final Bitmap sourceBitmap) {
        this.effects = new ImageEffects();
        ImageFilter.sourceBitmap = sourceBitmap;
        this.context = context;
    }
    
    public Bitmap applyFilter(final int style) {
        switch (style) {
            default: {
                this.result = a.a(ImageFilter.sourceBitmap, style);
                break;
            }
            case 2: {
                this.result = this.effects.tint(ImageFilter.sourceBitmap, Color.CYAN);
                break;
            }
            case 7: {
                this.result = a.a(ImageFilter.sourceBitmap, 7, 1.2);
                break;
            }
            case 9: {
                this.result = a.a(ImageFilter.sourceBitmap, 9, 15, 1);
                break;
            }
            case 18: {
                this.result = this.effects.adjustSaturation(ImageFilter.sourceBitmap, 100);
                break;
            }
            case 17: {
                this.result = this.effects.adjustBrightness(ImageFilter.sourceBitmap, 70.0);
                break;
            }
            case 16: {
                // The extra argument is 95% of half the width; for a 1000-pixel-wide image that is
                // 500 * 95 / 100 = 475.
                this.result = a.a(ImageFilter.sourceBitmap, 16, ImageFilter.sourceBitmap.getWidth() / 2.0 * 95.0 / 100.0);
                break;
            }
            case 15: {
                this.result = this.effects.tint(ImageFilter.sourceBitmap, Color.GREEN);
                break;
            }
            case 14: {
                this.result = this.effects.tint(ImageFilter.sourceBitmap, Color.YELLOW);
                break;
            }
            case 11: {
                this.result = a.a(ImageFilter.sourceBitmap, 11, 10);
                break;
            }
            case 8: {
                this.result = a.a(ImageFilter.sourceBitmap, 8, 0.6);
                break;
            }
            case 4: {
                this.result = a.a(ImageFilter.sourceBitmap, 4, 15);
                break;
            }
            case 0: {
                this.result = ImageFilter.sourceBitmap;
                break;
            }
        }
        return this.result;
    }
}
