/*
 * Asks the user to confirm deleting a tag when its delete button is clicked. One
 * DeleteTagDialogListener handles both answers and keeps the clicked button, whose tag holds the
 * tag's index.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.app.AlertDialog;
import android.view.View;

class DeleteTagClickListener
        implements View.OnClickListener {

    final BeardPhotoEditorActivity activity;

    DeleteTagClickListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final DeleteTagDialogListener choiceListener = new DeleteTagDialogListener(this, v);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setMessage("Delete this TAG?")
                .setPositiveButton("Yes", choiceListener)
                .setNegativeButton("No", choiceListener)
                .show();
    }
}
