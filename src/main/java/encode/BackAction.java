package encode;

import encode.main.GameState;

/**
 * Back from the card screens: at a table it leaves the table (asking first during a match), from
 * the lobby it returns to the world.
 */
public final class BackAction implements Action {
    public final void execute() {
        if (GameState.currentScreen instanceof BattleScene2) {
            ((BattleScene2) GameState.currentScreen).onBackPressed();
        } else {
            BattleScene.start();
        }
    }
}
