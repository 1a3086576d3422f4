package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameMidlet;

/**
 * Placement mode over the farm map. A tile cursor moves with the arrow keys or a tap; select on a
 * placed unit offers to move, turn or delete it, on an empty tile the farm's stock to add there
 * and the mode's own commands. The placed units are drawn by render, under the world and the card
 * table alike (the hub's arena is this object). ItemFactory.itemInfos holds, at the same index as
 * units, where the server has each of them.
 */
public final class Arena extends BaseScreen {
	/** Placement mode while it is on screen, else null. */
	public static Arena current;
	private static final int MAX_MOVES = 10;
	/** Where closing placement mode goes back to. */
	public BaseScreen returnScreen;
	private final Vector units = new Vector();
	private final Vector items = new Vector();
	private String message = "";
	private int level;
	private int selection = -1;
	private ActiveUnit unit;
	private Point point;
	private int cursorX = -1;
	private int cursorY = -1;
	private int targetX = -1;
	private int targetY = -1;
	private int selectedIndex = -1;
	private int pendingIndex = -1;
	private boolean busy;
	private boolean moving;
	private boolean accepted;
	private int step;
	private int moveCount;

	public static Arena getInstance() {
		return GameState.arena;
	}

	// ---- the state the placement commands read and write ----

	static void setLevel(Arena a, int level) {
		a.level = level;
	}

	/** The card table's round (BattleScene2.restartRound). */
	public final void setLevel(int level) {
		this.level = level;
	}

	static void select(Arena a, int index) {
		a.selection = index;
	}

	static void setSelection(Arena a, int index) {
		a.selection = index;
	}

	/** The server's record of the selected unit, or null. */
	static ItemInfo selected(Arena a) {
		return a.selection >= 0 && a.selection < ItemFactory.itemInfos.size() ? (ItemInfo) ItemFactory.itemInfos.elementAt(a.selection) : null;
	}

	static ItemInfo getSelected(Arena a) {
		return selected(a);
	}

	static void setUnit(Arena a, ActiveUnit unit) {
		a.unit = unit;
	}

	static void setPoint(Arena a, Point point) {
		a.point = point;
	}

	static int getX(Arena a) {
		return a.cursorX;
	}

	static int getY(Arena a) {
		return a.cursorY;
	}

	static int cursorX(Arena a) {
		return a.cursorX;
	}

	static int cursorY(Arena a) {
		return a.cursorY;
	}

	static int tileX(Arena a) {
		return a.cursorX;
	}

	static int tileY(Arena a) {
		return a.cursorY;
	}

	static void setCursorX(Arena a, int x) {
		a.cursorX = x;
	}

	static void setCursorY(Arena a, int y) {
		a.cursorY = y;
	}

	static void setCursor(Arena a, int tile) {
		a.cursorX = a.cursorY = tile;
	}

	static int targetX(Arena a) {
		return a.targetX;
	}

	static int targetY(Arena a) {
		return a.targetY;
	}

	static void setBusy(Arena a, boolean busy) {
		a.busy = busy;
	}

	static void setMoving(Arena a, boolean moving) {
		a.moving = moving;
	}

	static void setAccepted(Arena a, boolean accepted) {
		a.accepted = accepted;
	}

	static void setPendingIndex(Arena a, int index) {
		a.pendingIndex = index;
	}

	static void setSelectedIndex(Arena a, int index) {
		a.selectedIndex = index;
	}

	static void setStep(Arena a, int step) {
		a.step = step;
	}

	static int moveCount(Arena a) {
		return a.moveCount;
	}

	/** Moves allowed before the layout is sent again (FlushAction). */
	static int maxMoves() {
		return MAX_MOVES;
	}

	/** True when a unit of the same key, other than the one in hand, stands on the cursor. */
	static boolean isBlocked(Arena a, int key) {
		for (int i = 0; i < a.units.size(); i++) {
			ActiveUnit u = (ActiveUnit) a.units.elementAt(i);
			if (u != a.unit && u.posX / GameStatus.tileSize == a.cursorX && u.posY / GameStatus.tileSize == a.cursorY && ItemFactory.keyOf(u.id) == key) {
				return true;
			}
		}
		return false;
	}

	/** Type 2 units are buildings. */
	static boolean isBuilding(ActiveUnit u) {
		return u.type == 2;
	}

	/** Puts u on the cursor's tile; a unit new to the map is added with its record. Put-downs and moves both count. */
	static void placeUnit(ActiveUnit u) {
		Arena a = getInstance();
		u.placeAt(a.cursorX * GameStatus.tileSize, a.cursorY * GameStatus.tileSize);
		int i = a.units.indexOf(u);
		if (i < 0) {
			a.units.addElement(u);
			ItemFactory.itemInfos.addElement(new ItemInfo(u.id, a.cursorX, a.cursorY));
		} else {
			ItemInfo r = (ItemInfo) ItemFactory.itemInfos.elementAt(i);
			r.x = a.cursorX;
			r.y = a.cursorY;
		}
		a.step = ++a.moveCount < MAX_MOVES ? 1 : 0;
	}

	/** Back to browsing: nothing in hand, the browse keys; moves while any are left. */
	static void redraw(Arena a) {
		a.unit = null;
		a.point = null;
		a.step = a.moveCount < MAX_MOVES ? 1 : 0;
		a.leftCommand = new TextButton(Strings.CLOSE, new ForwardToArenaCloser(a));
		a.centerCommand = null;
		a.rightCommand = new TextButton(Strings.doneLabel, new ThirdForwardAction(a));
	}

	static void postMessage(Arena a, String text) {
		a.message = text;
	}

	static void clearState(Arena a) {
		a.busy = a.moving = a.accepted = false;
		a.pendingIndex = a.selectedIndex = -1;
		redraw(a);
	}

	/** Nothing selected and no target. */
	static void clear(Arena a) {
		a.selection = a.selectedIndex = a.pendingIndex = -1;
		a.targetX = a.targetY = -1;
		a.busy = false;
	}

	/** Leaves placement mode for the screen it was opened from. */
	static void close(Arena a) {
		current = null;
		GameState.closeAll();
		if (a.returnScreen != null) {
			a.returnScreen.show();
		} else {
			BattleScene.getInstance().show();
		}
	}

	/** Request 68: the selected unit leaves the map. */
	static void delete(Arena a) {
		ItemInfo r = selected(a);
		if (r == null) {
			return;
		}
		PacketHandler3 h = DialogService.getHandler();
		h.open((byte) 68);
		h.writeInt2(((ActiveUnit) a.units.elementAt(a.selection)).id);
		h.writeShort2(r.x);
		h.writeShort2(r.y);
		h.flush();
		a.units.removeElementAt(a.selection);
		ItemFactory.itemInfos.removeElementAt(a.selection);
		clear(a);
	}

	/** The cursor goes back onto the player and the stock is read again. */
	static void refresh(Arena a) {
		if (GameMidlet.player != null) {
			a.cursorX = GameMidlet.player.posX / GameStatus.tileSize;
			a.cursorY = GameMidlet.player.posY / GameStatus.tileSize;
		}
		a.items.removeAllElements();
		for (int i = 0; i < GameState.items.size(); i++) {
			Item it = (Item) GameState.items.elementAt(i);
			Sprite2 s = ItemFactory.get(it.itemId);
			PriceEntry type = GameState.typeOf(it.itemId);
			if (it.amount > 0) {
				a.items.addElement(new ArenaItem(it.itemId, s != null ? s.label : type != null ? type.title : String.valueOf(it.itemId)));
			}
		}
	}

	// ---- the mode's own steps ----

	/** Enters placement mode, or starts it over. */
	public final void rebuild() {
		if (current != this) {
			returnScreen = GameState.currentScreen;
		}
		current = this;
		message = Strings.placeLabel;
		refresh(this);
		clearState(this);
		show();
	}

	public final void hide() {
		close(this);
	}

	/** Sends where every unit stands, so the server holds the layout shown; moves start again. */
	public final void flush() {
		for (int i = 0; i < units.size(); i++) {
			ActiveUnit u = (ActiveUnit) units.elementAt(i);
			ItemInfo r = (ItemInfo) ItemFactory.itemInfos.elementAt(i);
			DialogService.getInstance().move(u.id, r.x, r.y, r.x, r.y, u.level);
		}
		moveCount = 0;
		step = 1;
	}

	/** The cursor jumps to the next placed unit. */
	public final void advance() {
		jump(selectedIndex + 1);
	}

	/** The cursor jumps to the first placed unit. */
	public final void restart() {
		jump(0);
	}

	private void jump(int i) {
		if (units.size() == 0) {
			return;
		}
		i %= units.size();
		ItemInfo r = (ItemInfo) ItemFactory.itemInfos.elementAt(i);
		targetX = r.x;
		targetY = r.y;
		new MoveAction(this, i).execute();
	}

	/** Sends the layout and leaves. */
	public final void finish() {
		flush();
		close(this);
	}

	/** After the stored units changed elsewhere: nothing placed, nothing selected. */
	public final void reset() {
		units.removeAllElements();
		ItemFactory.itemInfos.removeAllElements();
		moveCount = 0;
		clear(this);
		clearState(this);
	}

	/** The menu for the cursor's tile: the unit there, or the stock and the mode's commands. */
	private void pick() {
		Vector v = new Vector();
		int i = indexAt(cursorX, cursorY);
		if (i >= 0) {
			ActiveUnit u = (ActiveUnit) units.elementAt(i);
			selection = i;
			pendingIndex = i;
			busy = true;
			if (step == 1) {
				v.addElement(new TextButton(Strings.moveLabel, new PurchaseSelectionAction(this, u.level, u)));
			}
			v.addElement(new TextButton(Strings.turnLabel, new ToggleStateAction(this, u)));
			v.addElement(new TextButton(Strings.deleteLabel, new ToggleStateAction2(this)));
		} else {
			for (int j = 0; j < items.size(); j++) {
				ArenaItem item = (ArenaItem) items.elementAt(j);
				v.addElement(new TextButton(item.name, new PostMessageAction(this, item, item.name)));
			}
			v.addElement(new TextButton(Strings.nextLabel, new ForwardAction(this)));
			v.addElement(new TextButton(Strings.firstLabel, new SecondForwardAction(this)));
			v.addElement(new TextButton(Strings.homeLabel, new RefreshAction(this)));
			v.addElement(new TextButton(Strings.resendLabel, new FlushAction(this)));
			v.addElement(new TextButton(Strings.deselectLabel, new ForwardToArenaClearer(this)));
			v.addElement(new TextButton(Strings.deleteLabel, new ForwardToArenaDeleter(this)));
			v.addElement(new TextButton(Strings.cancelLabel, new ResetScreenAction(this)));
		}
		GameState.menu.showMenu(v, 0);
	}

	/** The placed unit on tile (x, y), or null. */
	final ActiveUnit unitAt(int x, int y) {
		int i = indexAt(x, y);
		return i < 0 ? null : (ActiveUnit) units.elementAt(i);
	}

	private int indexAt(int x, int y) {
		for (int i = 0; i < units.size(); i++) {
			ActiveUnit u = (ActiveUnit) units.elementAt(i);
			if (u.posX / GameStatus.tileSize == x && u.posY / GameStatus.tileSize == y) {
				return i;
			}
		}
		return -1;
	}

	/** Arrow keys move the cursor (and the unit in hand) over the map, the camera following; select or a tap on the map picks. */
	public final void handleInput() {
		int dx = GameState.isKeyPressed(4) ? -1 : (GameState.isKeyPressed(6) ? 1 : 0);
		int dy = GameState.isKeyPressed(2) ? -1 : (GameState.isKeyPressed(8) ? 1 : 0);
		boolean pick = false;
		int size = GameStatus.tileSize * DisplayScale.scale;
		if (GameState.pointerPressed && GameState.pointerY < GameState.height) {
			cursorX = (GameState.pointerX + ViewportCamera.getInstance().offsetX) / size;
			cursorY = (GameState.pointerY + ViewportCamera.getInstance().offsetY) / size;
			GameState.pointerPressed = false;
			pick = true;
		} else if (dx != 0 || dy != 0) {
			cursorX = Math.min(GameStatus.mapWidth - 1, Math.max(0, cursorX + dx));
			cursorY = Math.min(GameStatus.mapHeight - 1, Math.max(0, cursorY + dy));
			ViewportCamera.getInstance().centerOn(cursorX * size + size / 2, cursorY * size + size / 2);
		} else if (unit == null && GameState.isKeyPressed(5)) {
			pick = true;
		}
		if (unit != null) {
			unit.placeAt(cursorX * GameStatus.tileSize, cursorY * GameStatus.tileSize);
			moving = true;
		} else if (pick) {
			pick();
		}
		super.handleInput();
	}

	public final void update() {
		ViewportCamera.getInstance().animate();
	}

	/** The placed units (blank placeholders), and the cursor while placement mode is on. */
	public final void render(Graphics g) {
		int size = GameStatus.tileSize * DisplayScale.scale;
		for (int i = 0; i < units.size(); i++) {
			ActiveUnit u = (ActiveUnit) units.elementAt(i);
			g.setColor(u.level == 0 ? 0xc8a060 : 0xa07840);
			g.fillRect(u.posX * DisplayScale.scale + 2, u.posY * DisplayScale.scale + 2, size - 4, size - 4);
			// The unit in hand, or the one whose menu is open, is outlined.
			if ((moving && u == unit) || (busy && i == pendingIndex)) {
				g.setColor(0xffff00);
				g.drawRect(u.posX * DisplayScale.scale, u.posY * DisplayScale.scale, size - 1, size - 1);
			}
		}
		if (current == this && cursorX >= 0) {
			g.setColor(0xffffff);
			g.drawRect(cursorX * size, cursorY * size, size - 1, size - 1);
		}
	}

	public final void paint(Graphics g) {
		BattleScene.getInstance().paintWorld(g);
		GameState.font.drawString(g, message, GameState.centerX, 2, 2);
		super.paint(g);
	}
}
