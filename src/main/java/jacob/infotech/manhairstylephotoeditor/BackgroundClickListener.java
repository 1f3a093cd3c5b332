/*
 * Sets the editor's background layer from a tapped thumbnail. The view's Integer tag indexes
 * backgroundList, and loadAsset decodes that asset for imageEditView.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

import java.io.IOException;

/**
 * A tap on a background thumbnail, tagged with its index in backgroundList, makes that picture the
 * background layer.
 */
class BackgroundClickListener implements View.OnClickListener {
	final BeardPhotoEditorActivity activity;

	BackgroundClickListener(BeardPhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The tag must be the Integer that BackgroundLoadTask set, or the cast fails.
		int index = (Integer) view.getTag();
		try {
			activity.imageEditView.setImageBitmap(
					activity.loadAsset((String) activity.backgroundList.get(index)));
		} catch (IOException e) {
			// An unreadable asset leaves the background as it was.
		}
	}
}
