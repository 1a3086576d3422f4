package encode;

/**
 * The level/index selection dialog: active while open, selectedIndex -1 when nothing is chosen.
 */
final class SelectionScreen extends DisplayScale {
	int selectedIndex = -1;
}
