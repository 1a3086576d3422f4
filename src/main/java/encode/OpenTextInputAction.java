package encode;

import encode.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class OpenTextInputAction implements Action {
    @Override
    public final void execute() {
        // Text field of at most 50 characters, constraint 3 (TextField.PHONENUMBER). Commands use
        // type 4 (OK) and 2 (BACK).
        final Form displayable = new Form(Strings.inputTitle);
        final TextField item = new TextField(Strings.inputLabel, "", 50, 3);
        displayable.append(item);
        displayable.append(Strings.inputHint);
        final Command command = new Command(Strings.ok, 4, 1);
        displayable.addCommand(command);
        displayable.addCommand(new Command(Strings.back, 2, 1));
        // The listener keeps the OK command so it can tell it apart from Back.
        displayable.setCommandListener(new TextInputCommandListener(command, item));
        Display.getDisplay(GameMidlet.instance).setCurrent(displayable);
    }
}
