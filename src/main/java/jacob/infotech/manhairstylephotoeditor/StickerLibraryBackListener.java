package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

class StickerLibraryBackListener implements View.OnClickListener
{
    final StickerLibrary activity;
    
    StickerLibraryBackListener(final StickerLibrary activity) {
        this.activity = activity;
    }
    
    /**
     * Routes the click to onBackPressed, the same as the system back key.
     */
    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
