package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.sticker.InEditItem;

class ClearEditStateListener
        implements View.OnClickListener {

    final BeardPhotoEditorActivity activity;

    ClearEditStateListener(BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Takes every registered item out of edit mode. The cast requires each entry in
        // EditorRegistry.items to be an InEditItem.
        for (int i = 0; i < EditorRegistry.items.size(); i++) {
            ((InEditItem) EditorRegistry.items.get(i)).setInEdit(false);
        }
    }
}
