package unnamed;

import encode.Action;

/**
 * A shortcut of the city menu.
 */
final class ShortcutEntry extends MenuCommand {
	ShortcutEntry(String label, Action action, TextEntry entry) {
		super(label, action);
	}
}
