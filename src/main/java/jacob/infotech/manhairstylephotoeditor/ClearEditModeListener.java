/*
 * Click handler that turns edit mode off for each entry in EditorRegistry.items. Every entry is
 * cast to InEditItem, so the list may hold only that type.
 */
package jacob.infotech.manhairstylephotoeditor;

import android.view.View;

import jacob.infotech.manhairstylephotoeditor.extra.EditorRegistry;
import jacob.infotech.sticker.InEditItem;

class ClearEditModeListener implements View.OnClickListener
{
    final BeardPhotoEditorActivity activity;
    
    ClearEditModeListener(final BeardPhotoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        for (int i = 0; i < EditorRegistry.items.size(); ++i) {
            ((InEditItem)EditorRegistry.items.get(i)).setInEdit(false);
        }
    }
}
