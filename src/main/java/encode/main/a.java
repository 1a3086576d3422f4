package encode.main;

import encode.Action;

/**
 * Another name for the hub: every static member is the one in GameState.
 */
public class a extends GameState {
    /** A message whose entry closes it and runs action (InfoAction's name for showMessage). */
    public static void b(String text, Action action) {
        showMessage(text, action);
    }
}
