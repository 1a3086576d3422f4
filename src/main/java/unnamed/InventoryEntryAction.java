package unnamed;

import encode.Action;

import main.GameCanvas;
import main.GameMidlet;

/**
 * Puts one of the local player's items on or takes it off; the wait ends when the server answers
 * (CityScreen.toggleItem). Another avatar's items are only shown.
 */
final class InventoryEntryAction implements Action {
	private final int ownerId;
	private final ItemTemplate template;

	InventoryEntryAction(int ownerId, ItemTemplate template, int tab, int index, Item item) {
		this.ownerId = ownerId;
		this.template = template;
	}

	public void execute() {
		if (ownerId == GameMidlet.player.id) {
			GameCanvas.startWait();
			PlayerService.getInstance().toggleItem(template.id);
		}
	}
}
