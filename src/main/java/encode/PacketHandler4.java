/*
 * Singleton handler for incoming messages from the router. handle switches on the message id and
 * reads each field in a fixed order. The values go to BattleScene, NetworkService, GridMenu2 or
 * the game UI. Unlisted ids and id 78 are ignored, and any exception is printed, which drops the
 * rest of that message.
 */
package encode;

import java.io.IOException;
import java.util.Vector;

public final class PacketHandler4 extends PacketHandler implements Listener {
	private static PacketHandler4 instance;

	public static void register() {
		// The instance is created once; each call reinstalls it on the router.
		if (instance == null) {
			instance = new PacketHandler4();
		}
		MessageRouter.getInstance().handler = instance;
	}

	public final void handle(Message message) {
		try {
			// Each case must read fields in the exact order and sizes the sender wrote them, or
			// every later field is misread.
			switch (message.id) {
			case 51:
				readBuilding(message);
				break;
			case 53:
				// Removes a user by int id.
				int userId = message.getInput().readInt();
				BattleScene.getInstance();
				BattleScene.removeUser(userId);
				break;
			case 54:
				MessageRouter.handleSync(message);
				break;
			case 55:
				MessageRouter.handleRefresh(message);
				break;
			case 57:
				// Sets a building's level from an int id and a byte.
				int dbId = message.getInput().readInt();
				byte level = message.getInput().readByte();
				BattleScene.getInstance();
				BattleScene.setLevel(dbId, level);
				break;
			case 58:
				dbId = message.getInput().readInt();
				int areaId = message.getInput().readInt();
				short mapType = message.getInput().readShort();
				String buildingName = "";
				// A name string is present only when mapType is -1; column and row always follow.
				if (mapType == -1) {
					buildingName = message.getInput().readUTF();
				}
				int column = message.getInput().readInt();
				byte row = message.getInput().readByte();
				BattleScene.getInstance().placeBuilding(dbId, areaId, mapType, buildingName, column,
						row);
				break;
			case 59:
				dbId = message.getInput().readInt();
				areaId = message.getInput().readInt();
				mapType = message.getInput().readShort();
				buildingName = "";
				short buildingLevel = 0;
				// mapType -1 carries a name and otherwise a short level, never both; the missing
				// value stays "" or 0.
				if (mapType == -1) {
					buildingName = message.getInput().readUTF();
				} else {
					buildingLevel = message.getInput().readShort();
				}
				BattleScene.getInstance().updateBuilding(dbId, areaId, mapType,
						buildingName, buildingLevel);
				break;
			case 60:
				// A byte count followed by that many byte slots, each widened to int. A negative
				// count throws and is caught below.
				byte slotCount = message.getInput().readByte();
				int[] slots = new int[slotCount];
				for (int i = 0; i < slots.length; i++) {
					slots[i] = message.getInput().readByte();
				}
				BattleScene.getInstance().setSlots(slots);
				encode.main.GameState.hideLoading();
				break;
			// Consumed with no effect.
			case 78:
				break;
			case 82:
				int plotId = message.getInput().readInt();
				NetworkService.getInstance().clearPlot(plotId);
				break;
			case 84:
				plotId = message.getInput().readInt();
				short seedId = message.getInput().readShort();
				NetworkService.getInstance().plantPlot(plotId, seedId);
				break;
			case 85:
				plotId = message.getInput().readInt();
				NetworkService.getInstance().harvestPlot(plotId);
				break;
			case 86:
				boolean ok = message.getInput().readBoolean();
				String text = "";
				// Error text is sent only on failure; success passes "".
				if (!ok) {
					text = message.getInput().readUTF();
				}
				NetworkService.getInstance().showResult(ok, text);
				break;
			case 87:
				dbId = message.getInput().readInt();
				byte mode = message.getInput().readByte();
				NetworkService.getInstance();
				BagItem building;
				if ((building = GameStatus.findBuilding(dbId)) != null) {
					// Only building types 2 and 13 get the effect.
					if ((building.type == 2)||(building.type == 13)) {
						EffectRunner effect = new EffectRunner();
						BattleScene.effects.addElement(effect);
						effect.setTarget(building);
						effect.addPoint();
						(effect.points[effect.pointCount - 1]).x = building.posX + 70
								+ 35 * (DisplayScale.scale - 1)
								+ MathUtil.nextInt(25);
						(effect.points[effect.pointCount - 1]).y = building.posY;
						effect.directionX = 1;
						effect.directionY = -1;
						effect.start(1);
						// Mode 2 repeats and mode 3 also fades with effect mode 2. Other modes
						// leave repeat and fade unchanged.
						if (mode == 2) {
							effect.repeat = true;
						} else if (mode == 3) {
							effect.repeat = true;
							effect.fade = true;
							effect.mode = 2;
						}
					}
				}
				break;
			case 88:
				dbId = message.getInput().readInt();
				int seedId2 = message.getInput().readByte();
				byte state = message.getInput().readByte();
				int history = message.getInput().readInt();
				short deficit = message.getInput().readShort();
				NetworkService.getInstance();
				// Buildings not found on the map are looked up in the backpack by id. The loop
				// does not break, so the last match wins.
				if (((building = GameStatus.findBuilding(dbId)) == null)
						&& (Backpack.buildings != null)) {
					for (int i = 0; i < Backpack.buildings.size(); i++) {
						BagItem candidate;
						if ((candidate = (BagItem) Backpack.buildings
								.elementAt(i)).id == dbId) {
							building = candidate;
						}
					}
				}
				if (building != null) {
					Vector vector;
					(vector = new Vector())
							.addElement(new NetworkEntry(
									new NetworkItem(), building,
									(byte) seedId2, state, history, deficit));
					// The menu opens with one title, a one-slot tab array and a single entry
					// describing this building.
					GridMenu2.getInstance().open(
							new String[] { Strings.menuTitle },
							new Vector[1], vector);
					GridMenu2.getInstance()
							.show();
				}
				// Loading is hidden whether or not a building was found.
				encode.main.GameState.hideLoading();
				break;
			case 91:
				int slot = message.getInput().readInt();
				short dataType = message.getInput().readShort();
				short dataVersion = message.getInput().readShort();
				byte chunkCount = message.getInput().readByte();
				// Each chunk is a short length followed by its bytes. Example: count 2 with
				// lengths 3 and 5 gives arrays of 3 and 5 bytes.
				byte[][] data = new byte[chunkCount][];
				for (int j = 0; j < chunkCount; j++) {
					int chunkSize = message.getInput().readShort();
					data[j] = new byte[chunkSize];
					message.getInput().read(data[j]);
				}
				NetworkService.getInstance().loadPlotData(slot, dataType, dataVersion, data);
				break;
			case -38:
				short eventId = message.getInput().readShort();
				int eventValue = 0;
				// eventId -1 carries no value, so eventValue stays 0.
				if (eventId != -1) {
					eventValue = message.getInput().readInt();
				}
				BattleScene.getInstance();
				BattleScene.updateEvent(eventId, eventValue);
				break;
			case -69:
				// Has no payload; only shows the notice alert.
				encode.main.GameState.showAlert(Strings.notice, new NetworkAction());
				break;
			case -68:
				byte kind = message.getInput().readByte();
				int availability = message.getInput().readInt();
				BattleScene.getInstance().setAvailability(kind, availability);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a BagItem from the message and adds it to the battle scene. The fields are read in
	 * this order: int id, UTF name, a byte count of short entry ids, short x and y, a byte status,
	 * a byte inverted into progress, and a short time left.
	 */
	public static void readBuilding(Message message)
			throws IOException {
		BagItem building;
		(building = new BagItem()).id = message
				.getInput().readInt();
		building.setName(message.getInput().readUTF());
		byte length = message.getInput().readByte();
		for (int i = 0; i < length; i++) {
			building
					.addEntry(new Entry(
							message.getInput()
									.readShort()));
		}
		building.posX = message.getInput().readShort();
		building.posY = message.getInput().readShort();
		building.status = message.getInput().readByte();
		// The server sends the remaining percentage, so 30 becomes progress 70.
		building.progress = ((byte) (100 - message
				.getInput().readByte()));
		building.timeLeft = message.getInput().readShort();

		BattleScene.getInstance();
		BattleScene.addItem(building);
	}
}
