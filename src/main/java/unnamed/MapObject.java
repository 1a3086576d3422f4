package unnamed;

/**
 * A thing placed on the city map by a player (type 5): its kind, template and id; homeX/homeY
 * keep where it was put, timeLeft when it is done.
 */
final class MapObject extends Entity {
	final byte kind;
	final short templateId;
	final int objectId;

	MapObject(byte kind, short templateId, int objectId) {
		this.kind = kind;
		this.templateId = templateId;
		this.objectId = objectId;
		type = 5;
	}

	void place(int owner, int x, int y) {
		this.owner = owner;
		posX = homeX = x;
		posY = homeY = y;
	}

	void setTime(int seconds) {
		timeLeft = (short) seconds;
	}
}
