package unnamed;

import java.util.Vector;

import encode.PacketHandler;

/**
 * Trading with another avatar, request -118 (kind 1 its goods, kind 2 its offers, each with a
 * count); goods holds the ItemTemplates the server sent for the trade menu.
 */
final class TradeManager extends PacketHandler {
	private static TradeManager instance;
	Vector goods = new Vector();

	static TradeManager getInstance() {
		if (instance == null) {
			instance = new TradeManager();
		}
		return instance;
	}

	private synchronized void request(int kind, int count, Avatar avatar) {
		open((byte) -118);
		writeByte2(kind);
		writeByte2(count);
		writeInt2(avatar.id);
		flush();
	}

	void requestGoods(int count, Avatar avatar) {
		request(1, count, avatar);
	}

	void requestOffers(int count, Avatar avatar) {
		request(2, count, avatar);
	}
}
