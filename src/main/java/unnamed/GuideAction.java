/*
 * When chosen, asks the given city screen to make section 1 the pending one.
 */
package unnamed;

import encode.Action;

/**
 * The guide: section 1.
 */
final class GuideAction implements Action {
	private final CityScreen screen;

	GuideAction(CityScreen screen) {
		this.screen = screen;
	}

	public void execute() {
		screen.setPending(1);
	}
}
