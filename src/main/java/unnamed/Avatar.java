package unnamed;

import java.util.Vector;

/**
 * A player's avatar in the older version's city: what it wears and carries, its chat bubble, the
 * route it walks and the avatar it deals with. Its pose, emote, state and money are the player's
 * class's (BagItem), so the local player, encode.main.GameMidlet.player, is one too.
 */
class Avatar extends Actor {
	Vector items = new Vector();
	Vector path = new Vector();
	Vector route;
	int routeIndex;
	int targetIndex = -1;
	int moveState;
	int lastDirection;
	int partnerId = -1;
	int leaderId = -1;
	short battleId = -1;
	int usingItemId = -1;
	int clanId = -1;
	short petId = -1;
	boolean removed;
	ChatBubble chatBubble;

	/**
	 * The worn items make the look; the program draws every figure alike (BagItem.paint), so what
	 * changes is the defence the worn items give.
	 */
	void refreshLook() {
		EquipTemplate best = ItemCatalog.findEquipped(items, 50);
		if (best != null) {
			defense = best.defense;
		}
	}

	void moveTo(int x, int y) {
		targetX = x;
		targetY = y;
	}

	/** Stops and drops the route; World.findCharacter no longer cares once removed is set. */
	void leave() {
		stopped = true;
		path.removeAllElements();
		route = null;
	}

	void addItem(Item item) {
		items.addElement(item);
	}

	/** An item of the same type is taken off first. */
	void wearItem(Item item) {
		ItemTemplate template = ItemCatalog.get(item.templateId);
		Item worn = template == null ? null : ItemCatalog.findOfType(template.type, items);
		if (worn != null) {
			items.removeElement(worn);
		}
		items.addElement(item);
	}

	/** The pet follows its owner on the map. */
	void setPet(short itemId) {
		petId = itemId;
		World.entities.addElement(new Pet(id));
	}
}
