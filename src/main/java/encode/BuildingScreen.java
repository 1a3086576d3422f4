package encode;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The plot commands' holder. Its statics are the art the farm's plots are drawn with and the
 * cursor, the tile whose timers are shown (the farm moves it). Its lists open in the shared menu:
 * mode 1 lists the farm's item types, owned or not (PurchaseAction each); a chosen item lists the
 * commands on the selected plot or animal. Mode 4 is an animal at work with item index; mode 0
 * ends it.
 */
public final class BuildingScreen {
	/** The bug (0) and weed (1) marks beside a plot. */
	public static final Image[] flagImages = {ScreenLoader.loadImage("farm/bug"), ScreenLoader.loadImage("farm/weed")};
	public static final Point cursor = new Point();
	/** The bug (0) and weed (1) icons over the plot under the cursor; the tool icons. */
	public static IconSet statusIcons;
	public static IconSet iconSheet;
	public static final Image buttonImage = ScreenLoader.loadImage("farm/button");
	/** The entry of the item list selected first. */
	public static int defaultIndex = 0;
	public Entity selectedEntity;
	byte mode;
	int index;

	static {
		Resources.load("farm");
		statusIcons = IconSet.load("status", 6 * DisplayScale.scale, 6 * DisplayScale.scale);
		iconSheet = IconSet.load("tools", 16 * DisplayScale.scale, 16 * DisplayScale.scale);
		Resources.release();
	}

	static void setMode(BuildingScreen screen, byte mode, int index) {
		screen.mode = mode;
		screen.index = index;
		if (mode == 0 && screen.selectedEntity != null) {
			screen.selectedEntity.active = false;
			screen.selectedEntity = null;
		}
		if (mode == 1) {
			Vector entries = new Vector();
			for (int i = 0; i < GameData.offers.size(); i++) {
				PriceEntry type = (PriceEntry) GameData.offers.elementAt(i);
				Item item = Item.findById(GameState.items, type.id);
				if (item == null) {
					item = new Item();
					item.itemId = (short) type.id;
				}
				item.label = type.title;
				entries.addElement(new TextButton(item.label + "(" + item.amount + ")", new PurchaseAction(screen, item)));
			}
			GameState.menu.showMenu(entries, 0);
		}
	}

	/** The plot under the cursor becomes the selection. */
	static void selectBuilding(BuildingScreen screen, TimedBuildingSprite building) {
		cursor.x = building.tileX;
		cursor.y = building.tileY;
		GameStatus.selected = building;
	}

	/** Lists what can be done with an owned item on the selection. */
	void selectItem(Item item) {
		index = item.itemId;
		Vector commands = new Vector();
		commands.addElement(new TextButton(Strings.startTimerLabel, new ConnectAction(this, GameState.typeOf(item.itemId), item)));
		commands.addElement(new TextButton(Strings.cancelTimerLabel, new DisconnectAction()));
		if (GameStatus.selected != null) {
			commands.addElement(new TextButton(Strings.scheduleLabel, new IndexedAction(GameStatus.selected.id)));
		}
		commands.addElement(new TextButton(Strings.back, new ModeAction(this)));
		commands.addElement(new TextButton(Strings.closeLabel, new ResetAction3(this)));
		GameState.menu.showMenu(commands, 0);
	}

	/** The option (its template's mode, 1 on) of the animal at work. */
	void setOption(Item item, int value) {
		if (selectedEntity != null) {
			GameData.findTemplate(selectedEntity.typeId).mode = (byte) value;
		}
	}
}
