/*
 * Action that opens the trade menu on the city screen it was built with.
 */
package unnamed;

import encode.Action;

/**
 * Trades with the selected avatar.
 */
final class TradeAction implements Action {
	private final CityScreen screen;

	TradeAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.showTradeMenu();
	}
}
