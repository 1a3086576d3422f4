/*
 * Makes section 3 pending on the shared city screen.
 */
package unnamed;

import encode.Action;

/**
 * The ranking: section 3.
 */
final class RankingAction implements Action {
	public void execute() {
		CityScreen.getInstance().setPending(3);
	}
}
