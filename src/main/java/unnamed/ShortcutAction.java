package unnamed;

import encode.Action;

/**
 * A shortcut of the city menu: goes to its map.
 */
final class ShortcutAction implements Action {
	private final TextEntry entry;

	ShortcutAction(TextEntry entry) {
		this.entry = entry;
	}

	public void execute() {
		PlayerService.getInstance().changeMap(entry.value, -1);
	}
}
