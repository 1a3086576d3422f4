/*
 * Clears input state, then connects the network service, passing the midlet's start screen.
 */
package encode;

import encode.main.Engine;
import encode.main.GameMidlet;

final class ReturnToMenuAction implements Action {
    public final void execute() {
        Engine.resetInput();
        NetworkService.getInstance().connect(GameMidlet.instance.startScreen);
    }
}
