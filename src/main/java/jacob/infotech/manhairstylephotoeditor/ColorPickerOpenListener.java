/*
 * Opens the editor's color picker when its button is clicked and leaves all colour handling to the
 * activity.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class ColorPickerOpenListener implements View.OnClickListener
{
    final BeardPhotoEditorActivity activity;
    
    ColorPickerOpenListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Opens the color picker. Its result arrives in ColorPickerCallback.
        this.activity.showColorPicker();
    }
}
