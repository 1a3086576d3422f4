/*
 * Builds the city's screen requests as packets of type -115: begin opens the packet and writes the
 * kind, each public method then adds its fields and flushes. The public methods are synchronized
 * on the one instance, so two callers can't mix their fields into one packet.
 */
package unnamed;

import encode.PacketHandler;

/**
 * The city's screen requests, request -115: a kind byte, then its fields (1 screen, 2 profile,
 * 3 section, 4 private message, 5 city list, 6 zone).
 */
final class GameService extends PacketHandler {
	private static GameService instance;

	static GameService getInstance() {
		if (instance == null) {
			instance = new GameService();
		}
		return instance;
	}

	/**
	 * Must open every request; the fields written after it are read according to the kind byte
	 * written here.
	 */
	private void begin(int kind) {
		open((byte) -115);
		writeByte2(kind);
	}

	synchronized void requestScreen(int screen) {
		begin(1);
		writeByte2(screen);
		flush();
	}

	synchronized void requestProfile(int id) {
		begin(2);
		writeInt2(id);
		flush();
	}

	synchronized void requestSection(int section) {
		begin(3);
		writeByte2(section);
		flush();
	}

	synchronized void sendPrivateMessage(int id, String text) {
		begin(4);
		writeInt2(id);
		writeString(text);
		flush();
	}

	synchronized void requestCityList(byte page) {
		begin(5);
		writeByte2(page);
		flush();
	}

	synchronized void requestZone(byte zone) {
		begin(6);
		writeByte2(zone);
		flush();
	}
}
