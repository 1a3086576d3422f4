package unnamed;

import encode.Action;
import encode.TextButton;

/**
 * The tilling entry of the field menu.
 */
final class TillEntry extends TextButton {
	TillEntry(String label, Action task) {
		super(label, task);
	}
}
