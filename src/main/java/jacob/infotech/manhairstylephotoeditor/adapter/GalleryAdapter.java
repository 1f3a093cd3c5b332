package jacob.infotech.manhairstylephotoeditor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import jacob.infotech.manhairstylephotoeditor.MyCreationActivity;

import java.util.ArrayList;

/**
 * Grid of saved image paths, one square cell each; a tap opens that image in owner.
 */
public class GalleryAdapter extends BaseAdapter implements View.OnClickListener {
	final MyCreationActivity owner;
	final ArrayList images;
	final ImageLoader imageLoader;
	final int itemSize;

	public GalleryAdapter(MyCreationActivity owner, ArrayList images, ImageLoader imageLoader) {
		this.owner = owner;
		this.images = images;
		this.imageLoader = imageLoader;
		// Square cells at a third of the screen width, three to a row.
		this.itemSize = owner.getResources().getDisplayMetrics().widthPixels / 3;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(owner);
			imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Only new cells get the listener. Reused cells keep theirs, and the current tag
			// decides what opens.
			imageView.setOnClickListener(this);
		}
		String path = (String) images.get(position);
		// The cell's tag carries its path for onClick.
		imageView.setTag(path);
		// The prefix turns a plain path such as /sdcard/a.jpg into the file URI form the loader
		// takes.
		imageLoader.displayImage("file://" + path, imageView);
		return imageView;
	}

	@Override
	public void onClick(View view) {
		owner.openCreation((String) view.getTag());
	}
}
