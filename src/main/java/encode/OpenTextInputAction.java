/*
 * Replaces the game canvas with a native form asking for a phone-number entry of up to 50
 * characters, with OK and Back commands. TextInputCommandListener handles both commands and tells
 * them apart by the OK command instance.
 */
package encode;

import encode.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class OpenTextInputAction implements Action {
    @Override
    public final void execute() {
        // A phone number field of at most 50 characters.
        final Form displayable = new Form(Strings.inputTitle);
        final TextField item = new TextField(Strings.inputLabel, "", 50, TextField.PHONENUMBER);
        displayable.append(item);
        displayable.append(Strings.inputHint);
        final Command command = new Command(Strings.ok, Command.OK, 1);
        displayable.addCommand(command);
        displayable.addCommand(new Command(Strings.back, Command.BACK, 1));
        // The listener compares against this exact command object, so it must be the one added
        // above.
        displayable.setCommandListener(new TextInputCommandListener(command, item));
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }
}
