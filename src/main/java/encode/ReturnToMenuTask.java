/*
 * Leaves the game: clears saved data, sets GameMidlet.state to 8, drops the player and matchup,
 * clears Arena and Cache current, releases loaded content, resets GameData, and closes the menu
 * last.
 */
package encode;

import encode.main.GameMidlet;

final class ReturnToMenuTask implements Command2 {

    public final void execute() {
        SaveManager.instance().clear();
        GameMidlet.state = 8;
        Session.instance().player = null;
        Matchup.instance().end();
        GameState.inputField.active = false;
        Arena.current = null;
        Cache.current = null;
        Loader.instance.release();
        Registry.instance().panel.content.release();
        GameData.reset();
        GameState.closeMenu();
    }
}
