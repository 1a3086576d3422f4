package unnamed;

import encode.Action;

import main.GameCanvas;

/**
 * Uses a shop item; the wait ends when the server answers (CityScreen.onItemUsed).
 */
final class UseItemAction implements Action {
	private final ShopItem item;

	UseItemAction(ShopItem item) {
		this.item = item;
	}

	public void execute() {
		GameCanvas.startWait();
		PlayerService.getInstance().useItem(item.id);
	}
}
