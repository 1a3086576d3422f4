package unnamed;

import encode.Action;

/**
 * The shop's side menu.
 */
final class ShopAction implements Action {
	public void execute() {
		CityScreen.getInstance().showShopMenu();
	}
}
