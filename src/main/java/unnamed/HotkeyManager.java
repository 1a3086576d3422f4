package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Digit keys run the shortcuts of the city menu (CityScreen.tradeItems) by their number, 1 first.
 */
final class HotkeyManager {
	private static HotkeyManager instance;

	static HotkeyManager getInstance() {
		if (instance == null) {
			instance = new HotkeyManager();
		}
		return instance;
	}

	void handleKey(int keyCode, CityScreen screen) {
		int index = keyCode - Canvas.KEY_NUM1;
		if (CityScreen.tradeItems != null && index >= 0 && index < CityScreen.tradeItems.size()) {
			new ShortcutAction((TextEntry) CityScreen.tradeItems.elementAt(index)).execute();
		}
	}
}
