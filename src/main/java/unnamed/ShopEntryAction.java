package unnamed;

import encode.Action;

/**
 * The price of a shop item, to buy it.
 */
final class ShopEntryAction implements Action {
	private final ItemTemplate template;

	ShopEntryAction(ItemTemplate template, short[] itemIds, int index, int shop, int price, String[] names) {
		this.template = template;
	}

	public void execute() {
		CityScreen.getInstance().showDetail(template.id);
	}
}
