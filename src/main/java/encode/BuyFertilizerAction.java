/*
 * Sends a buy request to the network service for the currently selected unit's id.
 */
package encode;

import encode.main.GameMidlet;

final class BuyFertilizerAction implements Action {
	public final void execute() {
		NetworkService.getInstance().buy(GameMidlet.selectedUnit.id);
	}
}
