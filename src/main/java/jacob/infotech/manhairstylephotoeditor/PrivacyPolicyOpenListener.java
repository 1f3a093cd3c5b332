/*
 * Click handler on MainActivity that starts PrivacyPolicyActivity, building the intent from the
 * application context rather than from the activity.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.Intent;
import android.view.View;

class PrivacyPolicyOpenListener implements View.OnClickListener
{
    final MainActivity activity;
    
    PrivacyPolicyOpenListener(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), PrivacyPolicyActivity.class));
    }
}
