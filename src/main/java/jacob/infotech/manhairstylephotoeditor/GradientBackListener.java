/*
 * Replaces the background layer in imageEditView with a box-blurred copy of sourceBitmap.
 * BitmapHelper.process blurs it at radius 40, averaging up to 81 pixels along each row and column.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class GradientBackListener implements View.OnClickListener
{
    final BeardPhotoEditorActivity activity;
    
    GradientBackListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Always starts from sourceBitmap, so repeated clicks do not stack the effect.
        this.activity.imageEditView.setImageBitmap(this.activity.bitmapHelper.process(this.activity.sourceBitmap, 40));
    }
}
