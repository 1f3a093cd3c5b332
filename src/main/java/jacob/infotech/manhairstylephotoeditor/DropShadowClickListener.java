/*
 * Toggles the glow on the sub image. The image is always rebuilt from previewBitmap, so the glow
 * never stacks.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

/**
 * The drop shadow button: each click turns useBlur on or off and shows the photo with or without
 * its glow.
 */
class DropShadowClickListener implements View.OnClickListener {
	final BeardPhotoEditorActivity activity;

	DropShadowClickListener(BeardPhotoEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.useBlur = !activity.useBlur;
		// The flag is read after it is flipped, so the first click on a false flag shows the glow.
		if (activity.useBlur) {
			activity.subImageView.setImageBitmap(activity.addGlow(activity.previewBitmap));
		} else {
			activity.subImageView.setImageBitmap(activity.previewBitmap);
		}
	}
}
