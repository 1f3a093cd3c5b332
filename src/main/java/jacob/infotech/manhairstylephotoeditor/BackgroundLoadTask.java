/*
 * Builds the background menu in two stages. doInBackground decodes every name in backgroundList
 * through loadAsset and shrinks each one to a square thumbnail. onPostExecute then runs on the
 * main thread: it empties menuLinear and adds one ImageView for each thumbnail. Each view's tag is
 * its position in the list, which BackgroundClickListener reads back as an index into
 * backgroundList.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Fills the background menu's row with a thumbnail of each picture in assets background/, each
 * tagged with its index there. The pictures are decoded off the main thread.
 */
class BackgroundLoadTask extends AsyncTask<Void, Void, ArrayList<Bitmap>> {
	final BeardPhotoEditorActivity activity;
	private final int thumbSize;

	BackgroundLoadTask(BeardPhotoEditorActivity activity) {
		this.activity = activity;
		// The same size as the activity's thumbSize: thumb_size in dp, as pixels.
		thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				activity.getResources().getInteger(R.integer.thumb_size),
				activity.getResources().getDisplayMetrics());
	}

	@Override
	protected ArrayList<Bitmap> doInBackground(Void... params) {
		ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();
		try {
			for (Object name : activity.backgroundList) {
				// extractThumbnail scales and centre-crops to thumbSize by thumbSize, so a 400x200
				// picture becomes a square taken from its middle.
				thumbnails.add(ThumbnailUtils.extractThumbnail(activity.loadAsset((String) name),
						thumbSize, thumbSize));
			}
		} catch (IOException e) {
			// An unreadable asset ends the row; those before it keep their indices.
		}
		return thumbnails;
	}

	@Override
	protected void onPostExecute(ArrayList<Bitmap> thumbnails) {
		// Emptying the row first means a second run of the task replaces the row instead of adding
		// another copy.
		activity.menuLinear.removeAllViews();
		for (int i = 0; i < thumbnails.size(); i++) {
			// Every view shares one click listener, which tells the views apart only by their
			// tags.
			ImageView imageView = new ImageView(activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbSize,
					thumbSize);
			// These margins are raw pixels, 2 on each side, not dp.
			layoutParams.setMargins(2, 2, 2, 2);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(thumbnails.get(i));
			imageView.setTag(Integer.valueOf(i));
			imageView.setOnClickListener(activity.backgroundClickListener);
			activity.menuLinear.addView(imageView);
		}
	}
}
