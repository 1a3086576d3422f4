package unnamed;

import encode.Action;

/**
 * A category of the shop.
 */
final class TypeEntry extends MenuCommand {
	TypeEntry(String label, Action action, TextEntry entry) {
		super(label, action);
	}
}
