/*
 * Handles the commands of a text-entry screen. On OK with non-empty text it sends that text to
 * NetworkService as a type-2 message; after OK or any other command, it restores the full-screen
 * game canvas.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import encode.NetworkService;
import main.Game;
import main.GameMidlet;

final class TextInputListener implements CommandListener
{
	private final Command okCommand;
	private final TextField inputField;
	
	TextInputListener(Command okCommand, TextField inputField)
	{
		this.okCommand = okCommand;
		this.inputField = inputField;
	}	
	
	public final void commandAction(Command cmd, Displayable screen)
	{
		if (cmd == this.okCommand)
		{
			// Empty input returns early, so the form stays displayed.
			if (this.inputField.getString().equals("")) return;
			
			NetworkService.instance().send((byte)2, this.inputField.getString());
		}
		Game.canvas.setFullScreenMode(true);
		Display.getDisplay(GameMidlet.midlet).setCurrent(Game.canvas);
	}
	
}
