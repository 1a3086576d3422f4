/*
 * Runs the chosen cell's action: a GridMenu's TextButton at its selected index, otherwise
 * GridMenu2's own selection.
 */
package encode;

/**
 * The grids' select command: runs the selected cell's action.
 */
final class GridMenuSelectAction implements Action {
	/**
	 * Each constructor sets only one of these two fields, and execute branches on whether grid is
	 * null.
	 */
	private GridMenu grid;
	private GridMenu2 pagedGrid;

	GridMenuSelectAction(GridMenu grid) {
		this.grid = grid;
	}

	GridMenuSelectAction(GridMenu2 grid) {
		this.pagedGrid = grid;
	}

	public final void execute() {
		if (grid != null) {
			((TextButton) GridMenu.getItems(grid).elementAt(grid.selected)).action.execute();
		} else {
			GridMenu2.activateSelected(pagedGrid);
		}
	}
}
