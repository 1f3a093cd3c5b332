/*
 * Holds one package-visible edit-mode flag, which setInEdit writes.
 */
package jacob.infotech.sticker;

/**
 * A layer of stickers that can leave edit mode. The editor only ever holds a null one.
 */
public class StickerLayer {
	boolean inEdit;

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
	}
}
