/*
 * Buys the template's item through the player service with currency code 0; BuyWithGoldAction
 * passes 1.
 */
package unnamed;

import encode.Action;

/**
 * Buys the item with gold.
 */
final class BuyWithCoinsAction implements Action {
	private final ItemTemplate template;

	BuyWithCoinsAction(ItemTemplate template) {
		this.template = template;
	}

	public void execute() {
		PlayerService.getInstance().buy(template.id, 0);
	}
}
