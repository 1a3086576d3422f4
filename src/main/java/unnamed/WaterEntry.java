package unnamed;

import encode.Action;
import encode.TextButton;

/**
 * The watering entry of the field menu.
 */
final class WaterEntry extends TextButton {
	WaterEntry(String label, Action task) {
		super(label, task);
	}
}
