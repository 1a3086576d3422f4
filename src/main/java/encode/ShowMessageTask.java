/*
 * Command that passes its stored message to GameMidlet.showMessage when executed.
 */
package encode;

import encode.main.GameMidlet;

final class ShowMessageTask implements Command2 {

    private final String message;

    ShowMessageTask(String message) {
        super();
        this.message = message;
    }

    public final void execute() {
        GameMidlet.showMessage(this.message);
    }
}
