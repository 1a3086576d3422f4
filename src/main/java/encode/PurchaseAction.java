/*
 * Selects the item on the building screen while its amount is above zero; otherwise shows a
 * not-available message naming the item.
 */
package encode;

final class PurchaseAction implements Action {
	private BuildingScreen screen;
	private final Item item;

	PurchaseAction(BuildingScreen screen, Item item) {
		this.screen = screen;
		this.item = item;
	}

	public void execute() {
		if (item.amount > 0) {
			screen.selectItem(item);
		} else {
			encode.main.GameState
					.showMessage(Strings.notAvailablePrefix + item.label);
		}
	}
}
