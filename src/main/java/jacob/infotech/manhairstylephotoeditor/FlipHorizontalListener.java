/*
 * Handles the horizontal flip button as a two-state toggle driven by flipHorizontalOff. Each click
 * rebuilds the sub image from previewBitmap in one of three ways, chosen by useBlur and
 * insideImageOn: plain, glowed, or layered and glowed. When the flip is being turned on, the
 * result is then mirrored with flip mode 2.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

/**
 * Each click alternates the sub image between a flip(..., 2) version and the plain one.
 * flipHorizontalOff holds which state comes next, and flipHorizontalOn records whether the flip is
 * shown.
 */
class FlipHorizontalListener
        implements View.OnClickListener {

    final BeardPhotoEditorActivity activity;

    FlipHorizontalListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When flipHorizontalOff is true, this click turns the flip on. Each branch swaps both
        // flags at its end, so after a click they are always opposite.
        if (activity.flipHorizontalOff) {
            activity.flipHorizontalOn = true;

            // insideImageOn wins over useBlur. With it, the layered bitmap is built first and
            // then given the glow. With neither flag set, the preview is used as is.
            if (!activity.useBlur
                    && !activity.insideImageOn) {
                activity.subImageView.setImageBitmap(activity.flip(activity.previewBitmap, 2));
            } else if (activity.insideImageOn) {
                activity.subImageView.setImageBitmap(activity.flip(activity.addGlow(activity.createLayeredBitmap(activity.previewBitmap)), 2));
            } else {
                activity.subImageView.setImageBitmap(activity.flip(activity.addGlow(activity.previewBitmap), 2));
            }

            activity.flipHorizontalOff = false;
        } else {
            // Turning the flip off repeats the same three-way choice without flip, so the shown
            // image still matches the blur and layer flags.
            activity.flipHorizontalOn = false;

            if (!activity.useBlur
                    && !activity.insideImageOn) {
                activity.subImageView.setImageBitmap(activity.previewBitmap);
            } else if (activity.insideImageOn) {
                activity.subImageView.setImageBitmap(activity.addGlow(activity.createLayeredBitmap(activity.previewBitmap)));
            } else {
                activity.subImageView.setImageBitmap(activity.addGlow(activity.previewBitmap));
            }

            activity.flipHorizontalOff = true;
        }
    }
}
