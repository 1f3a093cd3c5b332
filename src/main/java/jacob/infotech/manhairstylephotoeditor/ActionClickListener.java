package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
    final BeardPhotoEditorActivity activity;
    
    ActionClickListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Opens the color picker. Its result arrives in ColorPickerCallback.
        this.activity.showColorPicker();
    }
}
