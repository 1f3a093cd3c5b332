/*
 * Handles the Yes or No answer of the delete-tag dialog for one clicked delete button.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.content.DialogInterface;
import android.view.View;

class DeleteTagDialogListener
        implements DialogInterface.OnClickListener {
    final DeleteTagClickListener owner;
    private final View anchorView;

    DeleteTagDialogListener(DeleteTagClickListener owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                // No button clicked
                break;

            case DialogInterface.BUTTON_POSITIVE:
                // Yes button clicked
                ((View) owner.activity.tagViews.get(Integer.parseInt(anchorView.getTag().toString()))).setVisibility(View.GONE);

                break;

        }
    }
}
