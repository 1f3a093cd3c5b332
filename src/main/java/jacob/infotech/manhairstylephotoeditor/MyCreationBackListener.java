/*
 * Back button handler for MyCreationActivity; the click takes the same path as the system back key
 * by calling onBackPressed.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class MyCreationBackListener implements View.OnClickListener
{
    final MyCreationActivity activity;
    
    MyCreationBackListener(final MyCreationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
