package encode;

import encode.main.GameState;

/**
 * The screens' shared state: which part of the game is open (1 the card rooms), and the redraw of
 * the cached background and of the canvas when a list is laid out again.
 */
public final class Screens {
    public static int state;

    public static void reset() {
        BaseScreen.backBuffer = null;
    }

    public static void refreshAll() {
        if (GameState.canvas != null) {
            GameState.canvas.refresh();
        }
    }
}
