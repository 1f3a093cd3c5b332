/*
 * Back button handler for FlowerCrownSticker; it routes the click through onBackPressed, the same
 * path as the system back key.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class FlowerCrownBackListener implements View.OnClickListener
{
    final FlowerCrownSticker activity;
    
    FlowerCrownBackListener(final FlowerCrownSticker activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
