package unnamed;

import encode.Action;

import main.GameMidlet;

/**
 * Asks for the local player's stats again (CityScreen.onStatsChanged shows the changes).
 */
final class StatsAction implements Action {
	public void execute() {
		GameService.getInstance().requestProfile(GameMidlet.player.id);
	}
}
