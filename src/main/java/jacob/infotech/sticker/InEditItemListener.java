/*
 * Callbacks for an item coming forward, being selected, or being removed; removal passes no item.
 */
package jacob.infotech.sticker;

/**
 * Told by an InEditItem when a touch selects it or its delete handle is pressed.
 */
public interface InEditItemListener {
	void onBringToFront(InEditItem item);

	void onRemove();

	void onSelect(InEditItem item);
}
