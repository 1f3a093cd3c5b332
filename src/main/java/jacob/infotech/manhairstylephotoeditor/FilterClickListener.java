/*
 * Applies a filter style picked from the menu. The ImageFilter is built on sourceBitmap, so
 * filters never stack. The result becomes previewBitmap, which the flip and shadow toggles build
 * on.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A tap on a filter thumbnail, tagged with its style, applies that style to the original photo and
 * shows the result as the new preview.
 */
class FilterClickListener implements View.OnClickListener {
	final BeardPhotoEditorActivity activity;

	FilterClickListener(BeardPhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The tag must be an Integer style number.
		int style = (Integer) view.getTag();
		Bitmap result;
		// Shares ImageFilter's static source with a ThumbnailLoadTask that may still be running.
		synchronized (ImageFilter.class) {
			result = new ImageFilter(activity, activity.sourceBitmap).applyFilter(style);
		}
		// previewBitmap is replaced before display, so later toggles rebuild from the filtered
		// image.
		activity.previewBitmap = result;
		activity.subImageView.setImageBitmap(result);
	}
}
