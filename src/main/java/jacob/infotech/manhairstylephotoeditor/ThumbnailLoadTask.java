/*
 * Works in three stages. onPreExecute empties filterLayout on the main thread, doInBackground
 * filters the thumbnail once per style, and each result is posted to the main thread as soon as it
 * is ready. The thumbnails therefore appear one by one in style order.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Fills the filter menu: off the main thread it applies each ImageFilter style to the thumbnail and
 * hands each result to a ThumbnailAdder on the main thread.
 */
class ThumbnailLoadTask extends AsyncTask<Void, Void, Void> {
	/** The number of ImageFilter styles, 0 to 18. */
	private static final int STYLES = 19;

	final BeardPhotoEditorActivity activity;
	private final Bitmap thumbnail;

	ThumbnailLoadTask(BeardPhotoEditorActivity activity, Bitmap thumbnail) {
		this.activity = activity;
		this.thumbnail = thumbnail;
	}

	@Override
	protected void onPreExecute() {
		activity.filterLayout.removeAllViews();
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (int style = 0; style < STYLES; style++) {
			Bitmap result;
			// ImageFilter keeps its source in a static field, which a tap on a thumbnail may set
			// from the main thread meanwhile.
			synchronized (ImageFilter.class) {
				result = new ImageFilter(activity, thumbnail).applyFilter(style);
			}
			// runOnUiThread posts these in order, so the menu lists styles 0 to 18.
			activity.runOnUiThread(new ThumbnailAdder(this, result, style));
		}
		return null;
	}
}
