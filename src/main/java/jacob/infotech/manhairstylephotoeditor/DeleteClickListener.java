/*
 * Asks for confirmation before deleting the photo shown in FinalInstaSquare. A single
 * DeleteConfirmListener serves both dialog buttons, and it calls deleteImageFile only for the
 * positive one.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener
{
    final FinalInstaSquare activity;
    
    DeleteClickListener(final FinalInstaSquare activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        final DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this);
        new AlertDialog.Builder(this.activity).setMessage("Delete this Photo?").setPositiveButton("Yes", deleteConfirmListener).setNegativeButton("No", deleteConfirmListener).show();
    }
}
