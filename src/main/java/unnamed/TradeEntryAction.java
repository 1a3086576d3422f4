package unnamed;

import encode.Action;

/**
 * The price of one of the goods traded.
 */
final class TradeEntryAction implements Action {
	private final ItemTemplate item;

	TradeEntryAction(ItemTemplate item) {
		this.item = item;
	}

	public void execute() {
		CityScreen.getInstance().showDetail(item.id);
	}
}
