package encode;

/**
 * The player's consumables (fertilizer...): using one is the shop's "use" action (1).
 */
final class FertilizerStore {
	private static final FertilizerStore instance = new FertilizerStore();

	static FertilizerStore getInstance() {
		return instance;
	}

	/** Uses id: one of the item id, or a fertilizer on the unit id. */
	void use(int id) {
		ShopManager.getInstance().act(1, 1, id);
	}

	/** Uses count fertilizers, then returns to back if there is one. */
	void apply(BaseScreen back, int count) {
		ShopManager.getInstance().act(1, count, -1);
		if (back != null) {
			back.show();
		}
	}
}
