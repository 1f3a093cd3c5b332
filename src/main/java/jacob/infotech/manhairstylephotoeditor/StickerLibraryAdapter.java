/*
 * Backs the sticker grid with StickerLibrary.stickerPaths. The count and items come from that
 * array and the ids are positions. Each cell is a reused or new square ImageView that shows the
 * sticker decoded from its asset path.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Cells of the sticker library grid: one ImageView for each bundled sticker.
 */
class StickerLibraryAdapter extends BaseAdapter
{
    final StickerLibrary activity;
    final int itemSize;

    StickerLibraryAdapter(final StickerLibrary activity) {
        this.activity = activity;
        // Square cells at a third of the screen width, so three fit per row.
        this.itemSize = activity.getResources().getDisplayMetrics().widthPixels / 3;
    }

    @Override
    public int getCount() {
        return this.activity.stickerPaths.length;
    }

    @Override
    public Object getItem(final int position) {
        return this.activity.stickerPaths[position];
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // convertView is always a cell this adapter built earlier, so the cast holds and the
        // layout is set only once.
        ImageView cell = (ImageView) convertView;
        if (cell == null) {
            cell = new ImageView(this.activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(this.itemSize, this.itemSize));
            cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        // The sticker is decoded on every bind, on the main thread, with no cache. A null decode
        // shows an empty cell.
        cell.setImageBitmap(this.activity.decodeAsset(this.activity.stickerPaths[position]));
        return cell;
    }
}
