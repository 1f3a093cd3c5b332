/*
 * Handles the vertical flip button. Each click rebuilds the sub image from the preview according
 * to useBlur and insideImageOn, and mirrors it when the flip is being turned on.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

/**
 * This is the same toggle as FlipHorizontalListener but with flip mode 1. flipVerticalOff holds
 * the next state, and flipVerticalOn records whether the flipped image is shown.
 */
class FlipVerticalListener implements View.OnClickListener {
    final BeardPhotoEditorActivity activity;

    FlipVerticalListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.flipVerticalOff) {
            activity.flipVerticalOn = true;

            // Every click rebuilds the image from previewBitmap, so a mode 2 flip shown by the
            // other toggle is not carried over.
            if (!activity.useBlur
                    && !activity.insideImageOn) {
                activity.subImageView.setImageBitmap(activity.flip(activity.previewBitmap, 1));
            } else if (activity.insideImageOn) {
                // With insideImageOn set, the layered and glowed path is taken whatever useBlur
                // holds.
                activity.subImageView.setImageBitmap(activity.flip(activity.addGlow(activity.createLayeredBitmap(activity.previewBitmap)), 1));
            } else {
                activity.subImageView.setImageBitmap(activity.flip(activity.addGlow(activity.previewBitmap), 1));
            }

            activity.flipVerticalOff = false;
        } else {
            // Turning the flip off shows the unflipped image, built by the same flag rules.
            activity.flipVerticalOn = false;

            if (!activity.useBlur
                    && !activity.insideImageOn) {
                activity.subImageView.setImageBitmap(activity.previewBitmap);
            } else if (activity.insideImageOn) {
                activity.subImageView.setImageBitmap(activity.addGlow(activity.createLayeredBitmap(activity.previewBitmap)));
            } else {
                activity.subImageView.setImageBitmap(activity.addGlow(activity.previewBitmap));
            }

            // After this the next click flips again.
            activity.flipVerticalOff = true;
        }
    }
}
