/*
 * Handles the commands of the text input form. OK with non-empty text sends that text as a type 2
 * message through NetworkService, while OK with empty text leaves the form showing. Back, or OK
 * after sending, switches the display back to the game canvas in full-screen mode.
 */
package encode;

import encode.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

final class TextInputCommandListener implements CommandListener {
    private final Command okCommand;
    private final TextField inputField;

    TextInputCommandListener(final Command okCommand, final TextField inputField) {
        this.okCommand = okCommand;
        this.inputField = inputField;
    }

    @Override
    public final void commandAction(final Command command, final Displayable displayable) {
        if (command == this.okCommand) {
            // An empty input keeps the form open
            if (this.inputField.getString().equals("")) {
                return;
            }
            NetworkService.getInstance().send((byte)2, this.inputField.getString());
        }
        // Full-screen mode is set before the canvas becomes current again, as BaseScreen.show
        // does.
        encode.main.GameState.canvas.setFullScreenMode(true);
        Display.getDisplay(GameMidlet.instance).setCurrent(encode.main.GameState.canvas);
    }
}
