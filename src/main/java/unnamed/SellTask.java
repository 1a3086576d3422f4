package unnamed;

import encode.Action;
import encode.ServerMessenger;

/**
 * "Bán": opens the store, as the program's sell entry does (OpenStoreAction). Replies 72 and 73
 * lower waiting (Menus.handleMessage).
 */
final class SellTask implements Action {
	static boolean waiting = false;

	public void execute() {
		ServerMessenger.getInstance().open();
	}
}
