package unnamed;

import encode.PacketHandler;

/**
 * Tells the other avatars of the city what the local one shows, request -117: kind 1 a pose or
 * emote code (poses from 100, CityScreen.showPose), kind 2 that an avatar's look changed.
 */
final class SyncService extends PacketHandler {
	private static SyncService instance;

	static SyncService getInstance() {
		if (instance == null) {
			instance = new SyncService();
		}
		return instance;
	}

	synchronized void broadcastPose(int code) {
		open((byte) -117);
		writeByte2(1);
		writeByte2(code);
		flush();
	}

	synchronized void broadcastLook(int id) {
		open((byte) -117);
		writeByte2(2);
		writeInt2(id);
		flush();
	}
}
