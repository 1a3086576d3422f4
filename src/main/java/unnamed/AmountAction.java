package unnamed;

import encode.Action;

/**
 * Sends the selected avatar the action code of the chosen amount.
 */
final class AmountAction implements Action {
	private final int index;
	private final byte[] codes;

	AmountAction(CityScreen screen, int index, byte[] codes) {
		this.index = index;
		this.codes = codes;
	}

	public void execute() {
		CityScreen.sendPurchase(codes[index]);
	}
}
