package unnamed;

import encode.Action;

/**
 * A shop entry of the side menu: that category's items (CityScreen.shopItems).
 */
final class SideMenuAction implements Action {
	private final int index;

	SideMenuAction(int index) {
		this.index = index;
	}

	public void execute() {
		TextEntry entry = (TextEntry) CityScreen.shopItems.elementAt(index);
		CityScreen.getInstance().showItemsOfType(entry.text, entry.value);
	}
}
