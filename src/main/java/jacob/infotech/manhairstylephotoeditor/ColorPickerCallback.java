/*
 * Receives a chosen color together with an array of colors. It stores the first on the activity,
 * saves it under background_color and repaints imageEditView with a new bitmap filled in that
 * color.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.a.a.a.a;

class ColorPickerCallback implements a
{
    final BeardPhotoEditorActivity activity;
    
    ColorPickerCallback(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a(final DialogInterface dialogInterface, final int backgroundColor, final Integer[] allColors) {
        this.activity.backgroundColor = backgroundColor;
        this.activity.prefsEditor.putInt("background_color", this.activity.backgroundColor);
        // commit writes synchronously, so the color is stored before the view is repainted.
        this.activity.prefsEditor.commit();
        // The bitmap takes the view's current size; a view that hasn't been laid out yet has a
        // width or height of 0, which createBitmap rejects.
        final Bitmap bitmap = Bitmap.createBitmap(this.activity.imageEditView.getWidth(), this.activity.imageEditView.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(this.activity.backgroundColor);
        this.activity.imageEditView.setImageBitmap(bitmap);
        // Null entries are skipped, and each remaining color becomes an upper-case hex line; for
        // example 0xFFFF0000 gives #FFFF0000.
        if (allColors != null) {
            StringBuilder sb = null;
            for (final Integer color : allColors) {
                if (color != null) {
                    if (sb == null) {
                        sb = new StringBuilder("Color List:");
                    }
                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                }
            }
        }
    }
}
