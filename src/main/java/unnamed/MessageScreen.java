package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.BaseScreen;

import main.GameCanvas;

/**
 * The chat log and the questions other avatars put to the player; the newest question's commands
 * are on the soft keys.
 */
final class MessageScreen extends GameScreen {
	private static MessageScreen instance;
	Vector log = new Vector();
	private final Vector dialogs = new Vector();
	private String partner = "";

	static MessageScreen getInstance() {
		if (instance == null) {
			instance = new MessageScreen();
		}
		return instance;
	}

	void open(BaseScreen back) {
		leftCommand = new MenuCommand(Texts.backLabel, new BackAction(back));
		show();
	}

	/** The talk goes to this avatar from now on. */
	void openConversation(int id, String name) {
		partner = name;
	}

	void addDialog(MessageDialog dialog) {
		dialogs.addElement(dialog);
	}

	public void update() {
		if (dialogs.size() > 0) {
			MessageDialog d = (MessageDialog) dialogs.lastElement();
			centerCommand = d.accept;
			rightCommand = d.cancel;
		}
	}

	public void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, GameCanvas.width, GameCanvas.height);
		int y = 2;
		GameCanvas.titleFont.drawString(g, partner, 2, y, 0);
		if (dialogs.size() > 0) {
			y += Screen.lineHeight;
			GameCanvas.font.drawString(g, ((MessageDialog) dialogs.lastElement()).text, 2, y, 0);
		}
		for (int i = log.size() - 1; i >= 0 && y < GameCanvas.height - Screen.lineHeight; i--) {
			y += Screen.lineHeight;
			GameCanvas.font.drawString(g, (String) log.elementAt(i), 2, y, 0);
		}
		super.paint(g);
	}
}
