package encode;

/**
 * One of Strings.actionPrompts on the player's item, once confirmed: 0 upgrade, 1 use, 2 sell,
 * 3 store; value goes with it (the upgrade's price, the count to use...).
 */
final class ItemAction implements Action {
	private final int actionIndex;
	private final int value;
	private final Entry entry;

	ItemAction(int actionIndex, int value, Entry entry) {
		this.actionIndex = actionIndex;
		this.value = value;
		this.entry = entry;
	}

	public final void execute() {
		ShopManager.getInstance().act(actionIndex, value, entry.id);
	}
}
