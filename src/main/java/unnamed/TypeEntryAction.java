package unnamed;

import encode.Action;

/**
 * The shop's items of one category.
 */
final class TypeEntryAction implements Action {
	private final TextEntry entry;

	TypeEntryAction(TextEntry entry) {
		this.entry = entry;
	}

	public void execute() {
		CityScreen.getInstance().showItemsOfType(entry.text, entry.value);
	}
}
