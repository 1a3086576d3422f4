package encode;

import java.io.IOException;
import java.util.Vector;

/**
 * Every message read from the server comes here and goes on to the one handler of the present
 * mode; each handler's register() or init() puts itself in the slot, replacing the last one.
 */
public final class MessageRouter implements Listener {
    private static final MessageRouter instance = new MessageRouter();
    public Listener handler;
    /** Told when the link is refused, times out or breaks. */
    public ErrorHandler errorHandler = new ErrorHandler();
    /** The request awaiting its reply; the older Menus forgets it when the account changes. */
    public Message pendingRequest;

    public static MessageRouter getInstance() {
        return instance;
    }

    /**
     * The older version's reply step (unnamed.Menus) releases the farm tasks' waits and passes the
     * reply on through send, except type 72, which the program's handler still gets here.
     */
    public void handle(Message message) {
        unnamed.Menus.handleMessage(message);
        if (message.type == 72) {
            send(message);
        }
    }

    /** Hands a reply to the handler of the present mode. */
    public void send(Message message) {
        Listener current = handler;
        if (current != null) {
            current.handle(message);
        }
    }

    // The layouts of the messages the handlers hand on whole; stubs/server/Farm.java
    // writes the same.

    /** The tail of PacketHandler3 -65: a short count, then that many UTF lines; none if the message ends. */
    public static Vector readList(Message message) throws IOException {
        Vector lines = new Vector();
        if (message.data().available() > 0) {
            for (int n = message.data().readShort(); n > 0; n--) {
                lines.addElement(message.data().readUTF());
            }
        }
        return lines;
    }

    /** Type 76 (GameMessageHandler): a titled list, a UTF title then readList's lines. */
    public static void routeList(Message message) throws IOException {
        String title = message.input().readUTF();
        Vector lines = readList(message);
        Vector rows = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            rows.addElement(new TextButton((String) lines.elementAt(i), new NoOpAction()));
        }
        encode.main.GameState.showList(title, rows);
    }

    /** Type 77 (GameMessageHandler): a message, one UTF text. */
    public static void routeText(Message message) throws IOException {
        encode.main.GameState.showMessage(message.input().readUTF());
    }

    /** Type 76 of PacketHandler3: as routeList. */
    public static void handleList(Message message) throws IOException {
        routeList(message);
    }

    /** Type 77 of PacketHandler3: as routeText. */
    public static void handleText(Message message) throws IOException {
        routeText(message);
    }

    /** PacketHandler4 54: the ids (short count, int ids) of the buildings still there; the rest go. */
    public static void handleSync(Message message) throws IOException {
        Vector ids = new Vector();
        for (int n = message.getInput().readShort(); n > 0; n--) {
            ids.addElement(new Integer(message.getInput().readInt()));
        }
        for (int i = BattleScene.items.size() - 1; i >= 0; i--) {
            BagItem building = (BagItem) BattleScene.items.elementAt(i);
            if (!ids.contains(new Integer(building.id))) {
                BattleScene.removeUser(building.id);
            }
        }
    }

    /** PacketHandler4 55: a building's state: int id, status byte, done byte (as 51), short time left. */
    public static void handleRefresh(Message message) throws IOException {
        BagItem building = GameStatus.findBuilding(message.getInput().readInt());
        byte status = message.getInput().readByte();
        byte done = message.getInput().readByte();
        short timeLeft = message.getInput().readShort();
        if (building != null) {
            building.status = status;
            building.progress = (byte) (100 - done);
            building.timeLeft = timeLeft;
        }
    }
}
