package encode;

/**
 * The grids' back command: GridMenu returns to the screen it covers; GridMenu2 first leaves the
 * quantity popup, then returns to its previous screen.
 */
final class GridMenuBackAction implements Action {
	private GridMenu grid;

	GridMenuBackAction(GridMenu grid) {
		this.grid = grid;
	}

	GridMenuBackAction(GridMenu2 grid) {
	}

	public final void execute() {
		if (grid != null) {
			grid.onHide();
		} else if (GridMenu2.quantityMode) {
			GridMenu2.quantityMode = false;
		} else {
			GridMenu2.previousScreen.show();
		}
	}
}
