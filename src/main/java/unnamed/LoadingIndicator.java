package unnamed;

import encode.ScreenLoader;

/**
 * The older version's name for the program's loading notice (ScreenLoader).
 */
final class LoadingIndicator {
	static void show(String text) {
		ScreenLoader.beginLoad(text);
	}

	static void hide() {
		ScreenLoader.endLoad();
	}
}
