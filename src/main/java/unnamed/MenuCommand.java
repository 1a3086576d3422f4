package unnamed;

import encode.Action;
import encode.TextButton;

/**
 * The older version's name for the program's labelled command (TextButton).
 */
class MenuCommand extends TextButton {
	MenuCommand(String label, Action action) {
		super(label, action);
	}
}
