/*
 * Back button handler for PrivacyPolicyActivity; it calls onBackPressed, the same path as the
 * system back key.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class PrivacyBackListener implements View.OnClickListener
{
    final PrivacyPolicyActivity activity;
    
    PrivacyBackListener(final PrivacyPolicyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
