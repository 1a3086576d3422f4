package unnamed;

import encode.Action;

/**
 * The farm entry of the older menu: opens the field commands (water, till, weed, fertilize,
 * harvest, sow).
 */
final class FarmScreen implements Action {
	public void execute() {
		Menus.buildFieldMenu();
	}
}
