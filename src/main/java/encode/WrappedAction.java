package encode;

/**
 * A GridMenu cell's action: the grid is closed first, then the cell's own action runs.
 */
final class WrappedAction implements Action {
	private final Action action;

	WrappedAction(Action action) {
		this.action = action;
	}

	public final void execute() {
		GridMenu.getInstance().onHide();
		action.execute();
	}
}
