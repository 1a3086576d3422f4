package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

import encode.Action;
import encode.Callback;
import encode.DisplayScale;
import encode.Strings;
import encode.TextButton;

import main.Game;

/**
 * The sign-in form shown over the screen: a name and a password field; OK switches to that
 * account (Menus.switchAccount).
 */
final class Dialog extends DisplayScale implements Action {
	static Dialog current;
	private final Callback name = new Callback();
	private final Callback password = new Callback();

	static Dialog instance() {
		if (current == null) {
			current = new Dialog();
		}
		return current;
	}

	void login(Hashtable options, String user, String pass, byte mode) {
		name.setText(user);
		password.setText(pass);
		password.setInputMode(2);
		name.setFocused(true);
		password.setFocused(false);
		centerCommand = new TextButton(Strings.ok, this);
	}

	public void execute() {
		Game.popup = null;
		Menus.switchAccount(name.getText(), password.getText());
	}

	/** Up and down move between the fields; fire edits the focused one. */
	public void handleInput() {
		if (Game.isKeyPressed(2) || Game.isKeyPressed(8)) {
			name.setFocused(!name.isFocused());
			password.setFocused(!name.isFocused());
		}
		else if (Game.isKeyPressed(5)) {
			(name.isFocused() ? name : password).call();
		}
		super.handleInput();
	}

	public void paint(Graphics g) {
		name.x = password.x = Game.centerX - name.width / 2;
		name.height = password.height = lineHeight + 4;
		name.y = Game.centerY - name.height - 2;
		password.y = Game.centerY + 2;
		name.paint(g);
		password.paint(g);
		super.paint(g);
	}
}
