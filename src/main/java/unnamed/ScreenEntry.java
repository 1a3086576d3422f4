package unnamed;

import encode.Action;
import encode.TextButton;

/**
 * An entry of the older farm menu: its label and the action choosing it runs.
 */
final class ScreenEntry extends TextButton {
	ScreenEntry(String label, Action action) {
		super(label, action);
	}
}
