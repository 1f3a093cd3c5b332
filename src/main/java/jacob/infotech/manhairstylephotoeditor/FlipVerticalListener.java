package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

/**
 * This is the same toggle as FlipHorizontalListener but with flip mode 1. canCompress holds the
 * next state, and isRotating records whether the flipped image is shown.
 */
class FlipVerticalListener implements View.OnClickListener {
    final BeardPhotoEditorActivity activity;

    FlipVerticalListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canCompress) {
            activity.isRotating = true;

            // Every click rebuilds the image from previewBitmap, so a mode 2 flip shown by the
            // other toggle is not carried over.
            if (!activity.useBlur
                    && !activity.isEditing) {
                activity.subImageView.setImageBitmap(activity.flip(activity.previewBitmap, 1));
            } else if (activity.isEditing) {
                activity.subImageView.setImageBitmap(activity.flip(activity.addGlow(activity.createLayeredBitmap(activity.previewBitmap)), 1));
            } else {
                activity.subImageView.setImageBitmap(activity.flip(activity.addGlow(activity.previewBitmap), 1));
            }

            activity.canCompress = false;
        } else {
            activity.isRotating = false;

            if (!activity.useBlur
                    && !activity.isEditing) {
                activity.subImageView.setImageBitmap(activity.previewBitmap);
            } else if (activity.isEditing) {
                activity.subImageView.setImageBitmap(activity.addGlow(activity.createLayeredBitmap(activity.previewBitmap)));
            } else {
                activity.subImageView.setImageBitmap(activity.addGlow(activity.previewBitmap));
            }

            activity.canCompress = true;
        }
    }
}
