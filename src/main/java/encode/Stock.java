package encode;

/**
 * The player's stock of a farm item: the amount of that item in GameState.items, 0 without one.
 */
public final class Stock {
	public static int count(int itemId) {
		Item item = Item.findById(GameState.items, itemId);
		return item == null ? 0 : item.amount;
	}

	static int amount(int itemId) {
		return count(itemId);
	}
}
