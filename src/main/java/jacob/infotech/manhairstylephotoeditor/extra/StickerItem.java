/*
 * A plain data holder with public fields. The constructor does not set thumbnail, so it starts
 * false.
 */
package jacob.infotech.manhairstylephotoeditor.extra;

/**
 * One cell of the sticker grid: the image's loader path and whether it is bundled in the assets.
 */
public class StickerItem {
	public String path;
	public boolean fromAsset;
	/** Loads with the grid's thumbnail options when set. */
	public boolean thumbnail;

	public StickerItem(String path, boolean fromAsset) {
		this.path = path;
		this.fromAsset = fromAsset;
	}
}
