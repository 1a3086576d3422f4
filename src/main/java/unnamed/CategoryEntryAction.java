package unnamed;

import encode.Action;

/**
 * Asks whether to use a shop item.
 */
final class CategoryEntryAction implements Action {
	private final CityScreen screen;
	private final ShopItem item;

	CategoryEntryAction(CityScreen screen, ShopItem item) {
		this.screen = screen;
		this.item = item;
	}

	public void execute() {
		screen.onItemSelected(item);
	}
}
