/*
 * A click listener that does nothing, so a view can take clicks without any effect.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class NoOpClickListener
        implements View.OnClickListener {

    final BeardPhotoEditorActivity activity;

    NoOpClickListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
