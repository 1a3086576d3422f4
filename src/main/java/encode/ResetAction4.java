/*
 * Resets game state, then loads the shop list and opens it.
 */
package encode;

final class ResetAction4 implements Action {

	public final void execute() {
		GameState.reset();
		ShopManager shopMgr = ShopManager.getInstance();
		shopMgr.load(ShopManager.LIST);
		shopMgr.open();
	}
}
