package unnamed;

import encode.Action;

/**
 * The animals entry of the older menu: opens the animal commands (feed, cure, spray, sell).
 */
final class ItemsScreen implements Action {
	public void execute() {
		Menus.buildItemMenu();
	}
}
