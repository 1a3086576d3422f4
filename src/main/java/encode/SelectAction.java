package encode;

final class SelectAction implements Action {

	private final int index;

	SelectAction(int index) {
		this.index = index;
	}

	public final void execute() {
		// Forwards the stored index to the shop's item selection.
		ShopManager.getInstance().selectItem(
				this.index);
	}
}
