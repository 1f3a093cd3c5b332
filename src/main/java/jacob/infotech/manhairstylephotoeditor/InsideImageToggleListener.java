/*
 * Toggles the layered look on the sub image. The static insideImageOff decides which way the next
 * click goes, and the instance field insideImageOn tells the flip listeners which image to
 * rebuild. Both images come from sourceBitmap, not previewBitmap, so the shown image has no filter
 * applied.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class InsideImageToggleListener implements View.OnClickListener
{
    final BeardPhotoEditorActivity activity;
    
    InsideImageToggleListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Each click flips the static insideImageOff flag and swaps the image between the layered and
     * plain source.
     */
    @Override
    public void onClick(final View view) {
        // insideImageOff is static, so every editor instance shares its state, unlike
        // insideImageOn.
        if (BeardPhotoEditorActivity.insideImageOff) {
            this.activity.insideImageOn = true;
            if (this.activity.useBlur) {
                // Only in the blur case is the layered bitmap kept in thumbBitmap.
                this.activity.thumbBitmap = this.activity.createLayeredBitmap(this.activity.sourceBitmap);
                this.activity.subImageView.setImageBitmap(this.activity.addGlow(this.activity.thumbBitmap));
            }
            else {
                this.activity.subImageView.setImageBitmap(this.activity.createLayeredBitmap(this.activity.sourceBitmap));
            }
            BeardPhotoEditorActivity.insideImageOff = false;
        }
        else {
            // Restores the unlayered source, with glow added when useBlur is set.
            this.activity.insideImageOn = false;
            if (this.activity.useBlur) {
                this.activity.subImageView.setImageBitmap(this.activity.addGlow(this.activity.sourceBitmap));
            }
            else {
                this.activity.subImageView.setImageBitmap(this.activity.sourceBitmap);
            }
            BeardPhotoEditorActivity.insideImageOff = true;
        }
    }
}
