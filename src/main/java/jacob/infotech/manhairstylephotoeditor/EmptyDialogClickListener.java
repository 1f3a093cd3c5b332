/*
 * Dialog button handler with an empty body; pressing its button only dismisses the dialog, which
 * AlertDialog does on its own.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
    final BeardPhotoEditorActivity activity;
    
    EmptyDialogClickListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
