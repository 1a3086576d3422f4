package encode;

import javax.microedition.lcdui.Graphics;

import encode.main.GameState;

/**
 * An item's detail over the screen it was opened from: icon, name and price. The centre and right
 * soft keys buy one or two of it, the left one goes back.
 */
public final class GameScreen extends BaseScreen implements Action {
	/** The item shown, -1 for none. */
	public static int selectedItem = -1;
	public static SpriteSheet pointer = SpriteSheet.load("pointer", 16, 16);
	private static GameScreen instance;
	public long lastActionTime;
	private BaseScreen previous;

	static void open(int itemId) {
		if (instance == null) {
			instance = new GameScreen();
		}
		load(instance, itemId);
	}

	static void load(GameScreen screen, int itemId) {
		selectedItem = itemId;
		if (GameState.currentScreen != screen) {
			screen.previous = GameState.currentScreen;
		}
		screen.leftCommand = new TextButton(Strings.back, screen);
		screen.centerCommand = new TextButton(Strings.buyLabel + " 1", new BuyOneAction(screen));
		screen.rightCommand = new TextButton(Strings.buyLabel + " 2", new BuyTwoAction(screen));
		screen.show();
	}

	static void reset() {
		selectedItem = -1;
	}

	/** Back to the screen the detail covers. */
	public final void execute() {
		previous.show();
	}

	public final void update() {
		previous.update();
	}

	public final void paint(Graphics g) {
		previous.paintOverlay(g);
		Sprite2 item = ItemFactory.createIcon((short) selectedItem);
		int w = GameState.width * 3 / 4;
		int top = GameState.centerY - 3 * DisplayScale.lineHeight;
		PanelRenderer.drawPanel(g, GameState.centerX - w / 2, top, w, 6 * DisplayScale.lineHeight, ProgressBar.colors[2], ProgressBar.colors[3], 1);
		ItemFactory.draw(g, selectedItem, GameState.centerX, top + DisplayScale.lineHeight, Graphics.HCENTER | Graphics.VCENTER);
		GameState.boldFont.drawString(g, item.label, GameState.centerX, top + 2 * DisplayScale.lineHeight, 2);
		GameState.font.drawString(g, GameState.describe(item.prices[0], item.prices[1], true), GameState.centerX, top + 3 * DisplayScale.lineHeight, 2);
		super.paint(g);
	}
}
