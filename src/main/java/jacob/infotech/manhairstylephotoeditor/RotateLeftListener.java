/*
 * Turns subImageView 90 degrees counter-clockwise on each click by subtracting from its current
 * rotation, so clicks add up, e.g. 0, -90, -180.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.view.View;

class RotateLeftListener implements View.OnClickListener
{
    final BeardPhotoEditorActivity activity;
    
    RotateLeftListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @SuppressLint({ "NewApi" })
    @Override
    public void onClick(final View view) {
        this.activity.subImageView.setRotation(this.activity.subImageView.getRotation() - 90.0f);
    }
}
