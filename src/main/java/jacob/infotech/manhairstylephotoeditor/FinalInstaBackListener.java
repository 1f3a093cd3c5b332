/*
 * Back button handler for FinalInstaSquare; it takes the same path as the system back key by
 * calling onBackPressed.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class FinalInstaBackListener implements View.OnClickListener
{
    final FinalInstaSquare activity;
    
    FinalInstaBackListener(final FinalInstaSquare activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
