package encode;

import encode.main.GameState;

/**
 * Reports a refused, timed-out or broken link: a message whose OK connects again and shows the
 * start screen.
 */
public final class ErrorHandler {
    public void handle() {
        GameState.showMessage(Strings.connectError, new ReturnToMenuAction());
    }
}
