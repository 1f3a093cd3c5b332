/*
 * Handles the button pressed in the delete dialog. It reaches the activity through its owning
 * DeleteClickListener and calls deleteImageFile only for BUTTON_POSITIVE.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteClickListener owner;
    
    DeleteConfirmListener(final DeleteClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        switch (which) {
            // "No" and other buttons fall through to default and do nothing.
            case DialogInterface.BUTTON_POSITIVE: {
                this.owner.activity.deleteImageFile();
                break;
            }
            default: {
                break;
            }
        }
    }
}
