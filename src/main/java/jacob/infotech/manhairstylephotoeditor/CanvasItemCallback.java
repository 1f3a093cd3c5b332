/*
 * Relays a sticker's edit events into BeardPhotoEditorActivity. It keeps stickerList ordered like
 * the z-order, removes a sticker from both the list and editFrame, and moves the in-edit highlight
 * to the newly selected sticker.
 */
package jacob.infotech.manhairstylephotoeditor;

import jacob.infotech.sticker.InEditItem;
import jacob.infotech.sticker.InEditItemListener;

class CanvasItemCallback implements InEditItemListener
{
    private final InEditItem canvasItem;
    final BeardPhotoEditorActivity activity;
    
    CanvasItemCallback(final BeardPhotoEditorActivity activity, final InEditItem canvasItem) {
        this.activity = activity;
        this.canvasItem = canvasItem;
    }
    
    @Override
    public void onBringToFront(final InEditItem inEditItem) {
        final int index = this.activity.stickerList.indexOf(inEditItem);
        // The list's last entry stands for the topmost sticker, so the item is moved to the end;
        // an item that is already last stays where it is.
        if (index != this.activity.stickerList.size() - 1) {
            this.activity.stickerList.add(this.activity.stickerList.remove(index));
        }
    }
    
    @Override
    public void onRemove() {
        this.activity.stickerList.remove(this.canvasItem);
        this.activity.editFrame.removeView(this.canvasItem);
    }
    
    @Override
    public void onSelect(final InEditItem selectedSticker) {
        if (this.activity.stickerLayer != null) {
            this.activity.stickerLayer.setInEdit(false);
        }
        // selectedSticker is dereferenced before it is replaced, so it must be non-null whenever a
        // selection arrives.
        this.activity.selectedSticker.setInEdit(false);
        this.activity.selectedSticker = selectedSticker;
        this.activity.selectedSticker.setInEdit(true);
    }
}
