/*
 * Forwards a click to the activity's back handling, so the button acts like the system back key.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BeardPhotoEditorActivity activity;

    BackClickListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
