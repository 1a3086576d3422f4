package encode;

/**
 * Sends the requests that ask the server about something: information on an object's owner (60)
 * and the use of a bag item (61).
 */
public final class NotificationService {
    private static final NotificationService instance = new NotificationService();

    public static NotificationService getInstance() {
        return instance;
    }

    /** Request 60: on farm scene, the owner refId; kind 2 asks for the owner's details. */
    public void sendInfo(int scene, int refId, int kind) {
        PacketHandler3 h = DialogService.getHandler();
        h.open((byte) 60);
        h.writeInt2(scene);
        h.writeInt2(refId);
        h.writeByte2(kind);
        h.flush();
    }

    /** Request 61: uses item id; confirmed asks the server to skip its question. */
    public void processMethod(int id, boolean confirmed) {
        PacketHandler3 h = DialogService.getHandler();
        h.open((byte) 61);
        h.writeInt2(id);
        h.writeByte2(confirmed ? 1 : 0);
        h.flush();
    }
}
