package unnamed;

/**
 * An item an avatar wears or carries: its template and how worn it is.
 */
final class Item {
	short templateId;
	byte durability = 100;

	Item(short templateId) {
		this.templateId = templateId;
	}
}
