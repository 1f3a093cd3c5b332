/*
 * Builds one filter thumbnail cell and appends it to the activity's filterLayout. The cell is an
 * ImageView showing the given bitmap inside a slightly larger LinearLayout frame; the view is
 * tagged with the filter index and wired to filterClickListener. Because it changes views, it has
 * to run on the UI thread.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

class ThumbnailAdder implements Runnable
{
    private final Bitmap bitmap;
    private final int index;
    final ThumbnailLoadTask owner;
    
    ThumbnailAdder(ThumbnailLoadTask thumbnailLoadTask, Bitmap bitmap, int index) {
        this.owner = thumbnailLoadTask;
        this.bitmap = bitmap;
        this.index = index;
    }
    
    @SuppressLint({ "NewApi" })
    @Override
    public void run() {
        final LinearLayout linearLayout = new LinearLayout(this.owner.activity.getApplicationContext());
        // Thumbnails are 100 pixels, or 200 when the screen is wider than 720 pixels. The frame is
        // 3 pixels larger, so a 100-pixel image sits in a 103-pixel square with 1-pixel padding
        // and 2-pixel margins.
        int size = 100;
        if (this.owner.activity.screenWidth > 720) {
            size = 200;
        }
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size + 3, size + 3);
        layoutParams.setMargins(2, 2, 2, 2);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(1, 1, 1, 1);
        final ImageView imageView = new ImageView(this.owner.activity.getApplicationContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageBitmap(this.bitmap);
        // The tag carries the filter index that filterClickListener reads back on click.
        imageView.setTag(Integer.valueOf(this.index));
        linearLayout.addView(imageView);
        imageView.setOnClickListener(this.owner.activity.filterClickListener);
        // Cells are appended in the order these runnables run, which sets the strip order; the
        // index has no effect on position.
        this.owner.activity.filterLayout.addView(linearLayout);
    }
}
