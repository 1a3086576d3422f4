package unnamed;

import encode.PacketHandler;

/**
 * The local avatar's requests, request -116: a kind byte, then its fields (1 location, 2 interact,
 * 3 change map, 4 move, 5 chat, 6 action on an avatar, 7 accept invite, 8 invite, 9 use item,
 * 10 wear or take off, 11 buy, 12 accept friend, 13 move item, 14 join chat room, 15 answer).
 */
final class PlayerService extends PacketHandler {
	private static PlayerService instance;

	static PlayerService getInstance() {
		if (instance == null) {
			instance = new PlayerService();
		}
		return instance;
	}

	private void begin(int kind) {
		open((byte) -116);
		writeByte2(kind);
	}

	private synchronized void send(int kind, int first, int second) {
		begin(kind);
		writeInt2(first);
		writeInt2(second);
		flush();
	}

	void requestLocation(int kind, int id) {
		send(1, kind, id);
	}

	void interact(int objectId) {
		send(2, objectId, 0);
	}

	void changeMap(int map, int entry) {
		send(3, map, entry);
	}

	synchronized void move(int x, int y, int direction) {
		begin(4);
		writeShort2(x);
		writeShort2(y);
		writeByte2(direction);
		flush();
	}

	synchronized void sendChat(String text) {
		begin(5);
		writeString(text);
		flush();
	}

	void sendAction(int id, int action) {
		send(6, id, action);
	}

	void acceptInvite(int id) {
		send(7, id, 0);
	}

	void sendInvite(int id) {
		send(8, id, 0);
	}

	void useItem(int itemId) {
		send(9, itemId, 0);
	}

	void toggleItem(int itemId) {
		send(10, itemId, 0);
	}

	void buy(int itemId, int currency) {
		send(11, itemId, currency);
	}

	void acceptFriend(int id) {
		send(12, id, 0);
	}

	void moveItem(int tab, int itemId) {
		send(13, tab, itemId);
	}

	synchronized void joinRoom(String room) {
		begin(14);
		writeString(room);
		flush();
	}

	synchronized void answer(int kind, int target, int choice) {
		begin(15);
		writeInt2(kind);
		writeInt2(target);
		writeInt2(choice);
		flush();
	}
}
