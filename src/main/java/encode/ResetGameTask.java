/*
 * Sets GameMidlet.state to 8 and tears down the session: player, saved data, matchup, input field,
 * loader and GameData. It closes no menu.
 */
package encode;

import encode.main.GameMidlet;

final class ResetGameTask implements Command2 {

    public final void execute() {
        GameMidlet.state = 8;
        Session.instance().player = null;
        SaveManager.instance().clear();
        Matchup.instance().end();
        GameState.inputField.active = false;
        Loader.instance.release();
        GameData.reset();
    }
}
