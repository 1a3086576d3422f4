package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameMidlet;

/**
 * The world scene: the farm on screen, the player's own or a visited one (GameState.farmId). The
 * left soft key and the tap left of the menu button open the in-world menu; the right soft key
 * asks to log out.
 */
public final class BattleScene extends BaseScreen {
	private static BattleScene instance;
	/** The scene while the world is on, else null. */
	public static BattleScene current;
	/** Set by the card lobby (GameMenu.setMode). */
	public static byte mode;
	public TextButton menu;
	/** The in-world menu's first entry: placement mode. */
	public TextButton headerButton;

	private BattleScene() {
		menu = new TextButton(Strings.menuLabel, new ShowMainMenuAction2());
		headerButton = new TextButton(Strings.placeLabel, new UpdateScreenAction(Arena.getInstance()));
		leftCommand = menu;
		rightCommand = new TextButton(Strings.exitLabel, new OpenMenuAction3());
		// The centre key opens the shop (its grid's first page is the bag).
		centerCommand = new TextButton(Strings.shopLabel, new ResetAction4());
	}

	public static BattleScene getInstance() {
		if (instance == null) {
			instance = new BattleScene();
		}
		return instance;
	}

	public static BattleScene instance() {
		return getInstance();
	}

	public static BattleScene current() {
		return getInstance();
	}

	/** Before the player passes a door: the place kept, layers closed, no unit selected. */
	public static void prepare() {
		if (current != null) {
			current.save();
		}
		GameState.closeAll();
		GameMidlet.selectedUnit = null;
	}

	/** Shows the world, loading the player's farm when none is; the player stands where the scene was last saved for this farm. */
	public static void start() {
		GameMessageHandler.register();
		current = getInstance();
		BaseScreen.overlayVisible = 1;
		int[] saved = SaveManager.instance().get(GameState.farmId);
		if (saved != null && GameMidlet.player != null) {
			GameMidlet.player.placeAt(saved[0], saved[1]);
		}
		current.show();
		current.refreshView();
		// No farm loaded (and none on its way): the player's own is asked for, as "Về nông trại" does.
		if (GameStatus.mapWidth == 0 && GameStatus.state != GameStatus.STATE_LOADING) {
			current.resume();
		}
	}

	/** Saves the scene and leaves the world for the start screen. */
	public static void close() {
		if (current != null) {
			current.save();
		}
		reset();
		GameMidlet.startScreen.show();
	}

	/** The world is off: no scene, no menu button, no selection. */
	public static void reset() {
		current = null;
		BaseScreen.overlayVisible = 0;
		GameMidlet.selectedUnit = null;
		ViewportCamera.getInstance().reset();
	}

	/** Visits the farm of unit (context 0), or the one after it (1). */
	public final void load(Unit unit, int context) {
		if (unit != null) {
			visit(unit.id, context);
		}
	}

	/** Visits the farm after this one in the server's order. */
	public final void next() {
		visit(GameState.farmId, 1);
	}

	/** Back to the player's own farm. */
	public final void resume() {
		visit(GameMidlet.player.id, 0);
	}

	/** Asks for the farm on screen again. */
	public final void refresh() {
		visit(GameState.farmId, 0);
	}

	private void visit(int owner, int step) {
		GameMessageHandler.register();
		save();
		PacketHandler3 h = DialogService.getHandler();
		h.open((byte) 67);
		h.writeInt2(owner);
		h.writeByte2(step);
		h.flush();
	}

	/** Asks for the quest list. */
	public final void invoke() {
		PacketHandler3 h = DialogService.getHandler();
		h.open((byte) 69);
		h.flush();
	}

	/** Remembers where the player stands on this farm. */
	public final void save() {
		if (GameMidlet.player != null) {
			SaveManager.instance().put(GameState.farmId, GameMidlet.player.posX, GameMidlet.player.posY);
		}
	}

	/** The camera jumps back onto the player. */
	public final void refreshView() {
		Unit p = GameMidlet.player;
		// A player off the walkable map (a farm entered the first time) starts on its first free tile.
		for (int i = 0; !GameStatus.isFree(p.posX, p.posY) && i < GameStatus.tiles.length; i++) {
			if (GameStatus.tiles[i] == 0) {
				p.placeAt(i % GameStatus.mapWidth * GameStatus.tileSize, i / GameStatus.mapWidth * GameStatus.tileSize);
			}
		}
		ViewportCamera.getInstance().recalculate(GameStatus.state);
		ViewportCamera.getInstance().snapToTarget();
	}

	/** One step of the world: the player walks with the arrow keys while the world has the input, the camera follows. */
	public final void tick() {
		Unit p = GameMidlet.player;
		if (p == null) {
			return;
		}
		int dx = GameState.pressed[4] ? -1 : (GameState.pressed[6] ? 1 : 0);
		int dy = GameState.pressed[2] ? -1 : (GameState.pressed[8] ? 1 : 0);
		// Only the world's own input walks; its arrow presses are used up, not left to the next menu.
		boolean input = GameState.focusedMenu == this;
		if (input) {
			GameState.keys[2] = GameState.keys[4] = GameState.keys[6] = GameState.keys[8] = false;
		}
		if (input && (dx != 0 || dy != 0)) {
			p.velocityX = p.velocityY = 0;
			// The player's box (drawn 6 right of posX, 12 x 24) stays on free ground, its far corner too.
			if (!p.tryStep(dx, dy) && !p.tryMove(dx * p.speed, dy * p.speed) && GameStatus.isFree(p.posX + p.velocityX + 17, p.posY + p.velocityY + 23)) {
				p.posX += p.velocityX;
				p.posY += p.velocityY;
			}
		}
		p.update();
		ViewportCamera.getInstance().followPlayer();
	}

	/** A tap on the map opens the menu of what stands there. */
	public final void handleInput() {
		super.handleInput();
		if (GameState.pointerPressed && GameState.pointerY < GameState.height) {
			GameState.pointerPressed = false;
			tap((GameState.pointerX + ViewportCamera.getInstance().offsetX) / DisplayScale.scale, (GameState.pointerY + ViewportCamera.getInstance().offsetY) / DisplayScale.scale);
		}
	}

	/** The menu for the map point (x, y): a placed unit can be looked at, a player or building visited, greeted or used. */
	final void tap(int x, int y) {
		Vector v = new Vector();
		ActiveUnit u = GameState.arena.unitAt(x / GameStatus.tileSize, y / GameStatus.tileSize);
		if (u != null && ItemFactory.get(u.id) != null) {
			v.addElement(new TextButton(Strings.viewLabel, new ShowDialogAction(ItemFactory.get(u.id))));
		}
		for (int i = 0; i < items.size(); i++) {
			BagItem b = (BagItem) items.elementAt(i);
			if (Math.abs(x - b.posX) < 16 && y <= b.posY && y > b.posY - 32) {
				GameMidlet.selectedUnit = b;
				GameMidlet.selectedContext = 0;
				v.addElement(new TextButton(Strings.visitLabel, new StartGameAction(this)));
				v.addElement(new TextButton(Strings.greetLabel, new NotifyAction(b)));
				v.addElement(new TextButton(Strings.use, new OpenMenuAction2(b)));
				break;
			}
		}
		if (v.size() > 0) {
			GameState.menu.showMenu(v, 0);
		}
	}

	public final void update() {
		if (GameState.currentScreen == this) {
			tick();
			WorldState.getInstance().update();
		}
	}

	/** The map under the camera: the placed units and the player (blank placeholders), then the banner. */
	final void paintWorld(Graphics g) {
		GameState.resetClip(g);
		g.setColor(0x5c9e3a);
		g.fillRect(0, 0, GameState.width, GameState.height);
		g.translate(-ViewportCamera.getInstance().offsetX, -ViewportCamera.getInstance().offsetY);
		WorldState.getInstance().paint(g);
		GameState.arena.render(g);
		Sprite p = GameMidlet.player;
		if (p != null) {
			g.setColor(0x3050c0);
			g.fillRect((p.posX + 6) * DisplayScale.scale, p.posY * DisplayScale.scale, 12 * DisplayScale.scale, 24 * DisplayScale.scale);
			p.render(g);
		}
		WorldState.getInstance().paintBanner(g);
		GameState.resetClip(g);
	}

	/** The world under a panel opened over it. */
	public final void paintOverlay(Graphics g) {
		paintWorld(g);
	}

	public final void paint(Graphics g) {
		paintWorld(g);
		super.paint(g);
		GameState.drawHud(g);
	}

	// The map's buildings and visitors as PacketHandler4 gives them.

	/** The buildings and visiting players on the map (BagItem), drawn on the units layer. */
	public static Vector items = new Vector();
	/** The map's effects: GameStatus' effects layer. */
	public static Vector effects = GameStatus.effects;
	/** The kinds of building the player may place (type 60). */
	public static int[] slots = new int[0];
	/** The farm's event (-1 none) and its value (type -38). */
	public static short eventId = -1;
	public static int eventValue;
	/** How many of a kind the player may still place (type -68). */
	public static byte availableKind;
	public static int available;

	/** Type 51: a building or visitor, replacing the one of the same id. */
	public static synchronized void addItem(BagItem item) {
		removeUser(item.id);
		items.addElement(item);
		GameStatus.units.addElement(item);
	}

	/** FeedTask: the item itemId is put on the map where the player stands, under label. */
	public final synchronized void addItem(String label, int itemId) {
		BagItem item = new BagItem();
		item.setName(label);
		item.itemId = itemId;
		item.setPosition(GameMidlet.player.posX, GameMidlet.player.posY);
		items.addElement(item);
		GameStatus.units.addElement(item);
	}

	/** Type 53: the building or visitor leaves the map. */
	public static synchronized void removeUser(int id) {
		BagItem item = GameStatus.findBuilding(id);
		if (item != null) {
			items.removeElement(item);
			GameStatus.units.removeElement(item);
		}
	}

	/** Type 57. */
	public static void setLevel(int id, byte level) {
		BagItem item = GameStatus.findBuilding(id);
		if (item != null) {
			item.level = level;
		}
	}

	/** Type 58: a building of mapType (its name given for -1) stands at the tile (column, row). */
	public final void placeBuilding(int id, int areaId, short mapType, String name, int column, byte row) {
		BagItem building = new BagItem();
		building.id = id;
		building.owner = areaId;
		building.type = mapType;
		building.setName(name);
		building.posX = column * GameStatus.tileSize + GameStatus.tileSize / 2;
		building.posY = (row + 1) * GameStatus.tileSize;
		addItem(building);
	}

	/** Type 59: a building turns into mapType, with its name (for -1) or its level. */
	public final void updateBuilding(int id, int areaId, short mapType, String name, short level) {
		BagItem building = GameStatus.findBuilding(id);
		if (building != null) {
			building.owner = areaId;
			building.type = mapType;
			if (mapType == -1) {
				building.setName(name);
			} else {
				building.level = (byte) level;
			}
		}
	}

	public final void setSlots(int[] kinds) {
		slots = kinds;
	}

	public static void updateEvent(short id, int value) {
		eventId = id;
		eventValue = value;
	}

	public final void setAvailability(byte kind, int count) {
		availableKind = kind;
		available = count;
	}

	// The option grid, the two-field form and the shop's grid cells.
	public static SpriteSheet icons = SpriteSheet.load("icons", 16, 16);

	/** The option picked in the option grid becomes the active slot. */
	public static void applyOption(byte option) {
		GameStatus.activeSlot = option;
	}

	/** A two-field form may be sent once both fields hold text. */
	public static boolean isReady(Callback[] fields) {
		return fields[0].getText().length() > 0 && fields[1].getText().length() > 0;
	}

	/** The player's money in the two currencies. */
	public static String getStatusText() {
		return Strings.footerPrefix + GameState.formatPrice(GameMidlet.player.stats[0], GameMidlet.player.stats[2], false);
	}
}
