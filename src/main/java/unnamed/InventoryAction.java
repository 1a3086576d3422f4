/*
 * Choosing it makes section 2 the pending section of the city screen passed in.
 */
package unnamed;

import encode.Action;

/**
 * The inventory: section 2.
 */
final class InventoryAction implements Action {
	private final CityScreen screen;

	InventoryAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.setPending(2);
	}
}
