package unnamed;

import encode.Action;

/**
 * Shows one of the emotes of the list to everyone (CityScreen.showEmote).
 */
final class FoodSelectAction implements Action {
	private final int index;
	private final byte[] codes;

	FoodSelectAction(CityScreen screen, int index, byte[] codes) {
		this.index = index;
		this.codes = codes;
	}

	public void execute() {
		CityScreen.showEmote(codes[index]);
	}
}
