package encode;

import encode.main.GameState;

/**
 * Hands a key the canvas received to a screen as an event: its type is the key's hub index (2, 4,
 * 6, 8 arrows, 5 fire, 0-9 digits, 10 star, 11 pound, 12/13 soft keys, -1 any other key).
 */
public final class TickDispatcher {
    private static TickDispatcher instance;

    public static TickDispatcher getInstance() {
        if (instance == null) {
            instance = new TickDispatcher();
        }
        return instance;
    }

    public void dispatch(int keyCode, Updatable target) {
        target.onEvent(GameState.canvas.keyIndex(keyCode), (byte) 0, (byte) 0, (int) System.currentTimeMillis());
    }
}
