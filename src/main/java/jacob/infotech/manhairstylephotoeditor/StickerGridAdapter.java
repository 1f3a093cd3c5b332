/*
 * Feeds FlowerCrownSticker's items list to a grid as square cells that are one third of the screen
 * width. getView inflates each cell once, keeps its views in a StickerViewHolder tag for reuse,
 * and has the owner's imageLoader load each item's path. Thumbnail items load with thumbOptions
 * and all others with imageOptions.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jacob.infotech.manhairstylephotoeditor.extra.StickerItem;

class StickerGridAdapter extends BaseAdapter
{
    public Activity activity;
    int itemSize;
    private LayoutInflater inflater;
    final FlowerCrownSticker owner;
    
    public StickerGridAdapter(final FlowerCrownSticker owner, final Activity activity) {
        this.owner = owner;
        this.activity = activity;
        this.inflater = this.activity.getLayoutInflater();
        // The screen width is divided by 3 with integer division; for example 1080 pixels gives
        // 360-pixel cells.
        this.itemSize = this.activity.getResources().getDisplayMetrics().widthPixels / 3;
    }
    
    @Override
    public int getCount() {
        return this.owner.items.size();
    }
    
    @Override
    public Object getItem(final int position) {
        return this.owner.items.get(position);
    }
    
    @Override
    public long getItemId(final int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }
    
    @Override
    public View getView(final int position, View inflate, final ViewGroup viewGroup) {
        StickerViewHolder tag;
        if (inflate == null) {
            tag = new StickerViewHolder(this);
            inflate = this.inflater.inflate(R.layout.sub_sticker_imge_raw, null);
            // The size is set on each new cell because inflating with a null parent drops the
            // layout params of the layout's root.
            inflate.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
            tag.border = (LinearLayout)inflate.findViewById(R.id.ll_border);
            tag.image = (ImageView)inflate.findViewById(R.id.ivpip_tiny);
            tag.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            inflate.setTag(tag);
        }
        else {
            // A recycled cell carries its holder in the tag, so findViewById runs only once per
            // cell.
            tag = (StickerViewHolder)inflate.getTag();
        }
        final StickerItem stickerItem = this.owner.items.get(position);
        // The image is requested on every bind, for new and recycled cells alike, with the options
        // chosen by the item's thumbnail flag.
        if (stickerItem.thumbnail) {
            this.owner.imageLoader.displayImage(stickerItem.path, tag.image, this.owner.thumbOptions);
        }
        else {
            this.owner.imageLoader.displayImage(stickerItem.path, tag.image, this.owner.imageOptions);
        }
        return inflate;
    }
}
