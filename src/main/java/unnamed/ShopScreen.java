package unnamed;

import encode.Action;
import encode.OpenMenuAction;

/**
 * "Cửa hàng": the program's farm shop menu (buy fertilizer, use an item).
 */
final class ShopScreen implements Action {
	public void execute() {
		new OpenMenuAction().execute();
	}
}
