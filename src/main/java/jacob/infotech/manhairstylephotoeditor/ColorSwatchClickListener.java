/*
 * Recolors the selected sticker when a swatch is tapped, looking up the hex string at the same
 * position in EditorRegistry.colors.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;

class ColorSwatchClickListener implements AdapterView.OnItemClickListener
{
    final BeardPhotoEditorActivity activity;
    
    ColorSwatchClickListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // position must lie inside EditorRegistry.colors, and each entry must be a format
        // Color.parseColor accepts, such as #RRGGBB, or the call throws.
        this.activity.selectedSticker.setColor(Color.parseColor(EditorRegistry.colors[position]));
    }
}
