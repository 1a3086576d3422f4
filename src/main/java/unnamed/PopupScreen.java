package unnamed;

import encode.BaseScreen;

/**
 * The popup screen on top of the city, if one is open.
 */
final class PopupScreen {
	static BaseScreen instance;
}
