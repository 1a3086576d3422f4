package unnamed;

import encode.Action;

/**
 * Buys the item with the second currency.
 */
final class BuyWithGoldAction implements Action {
	private final ItemTemplate template;

	BuyWithGoldAction(ItemTemplate template) {
		this.template = template;
	}

	public void execute() {
		PlayerService.getInstance().buy(template.id, 1);
	}
}
