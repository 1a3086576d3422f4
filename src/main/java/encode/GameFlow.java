package encode;

import encode.main.GameMidlet;

/**
 * Where play goes on after a dialog: the world if it is on, else the start screen.
 */
final class GameFlow {
    static void resume() {
        if (BattleScene.current != null) {
            BattleScene.current.show();
        } else {
            GameMidlet.startScreen.show();
        }
    }

    /** Input pressed meanwhile is dropped; the world's camera is back on the player. */
    static void restore() {
        GameState.resetInput();
        if (BattleScene.current != null) {
            BattleScene.current.refreshView();
        }
    }
}
