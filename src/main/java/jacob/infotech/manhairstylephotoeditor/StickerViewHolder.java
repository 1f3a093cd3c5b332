/*
 * Holds a grid cell's border layout and image view, so StickerGridAdapter can reuse a cell without
 * looking up its views again.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.widget.ImageView;
import android.widget.LinearLayout;

public class StickerViewHolder
{
    LinearLayout border;
    ImageView image;
    final StickerGridAdapter owner;
    
    public StickerViewHolder(final StickerGridAdapter owner) {
        this.owner = owner;
    }
}
