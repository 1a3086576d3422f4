/*
 * Decodes farm messages from the server and sends two farm requests. register installs the one
 * shared instance as MessageRouter's handler; handle then reads each message's fields in order
 * from message.data(), builds FarmObject, result or ranking records, and passes them to
 * FarmManager, Notifier or MessageRouter. Unknown types are ignored, and any exception while
 * reading is printed and swallowed, so a short or malformed message never reaches FarmManager for
 * its case.
 */
package encode;

import java.io.IOException;
import java.util.Vector;

import encode.main.Engine;

public final class PacketHandler3 extends PacketHandler implements Listener {

    private static PacketHandler3 instance = new PacketHandler3();

    public static void register() {
        MessageRouter.getInstance().handler = instance;
    }

    public final void handle(Message message) {
        try {
            switch (message.type) {
                // Reads one int and shows it as a countdown in a notice dialog; break here ends
                // the same way as the other cases' return.
                case -75: {
                    int countdown = message.data().readInt();
                    Engine.dialogs.show(Strings.NOTICE, new CountMessage(countdown), 0);
                    break;
                }
                case -74: {
                    FarmObject object = new FarmObject();
                    object.id = message.data().readShort();
                    // Positions arrive in tiles and are scaled to pixels: a byte of 3 with a tile
                    // size of 24 gives 72.
                    object.posX = GameStatus.tileSize * message.data().readByte();
                    object.posY = GameStatus.tileSize * message.data().readByte();
                    FarmManager.getInstance().addObject(object);
                    return;
                }
                case -73: {
                    short id = message.data().readShort();
                    int length = message.data().readInt();
                    // The declared length is checked against the bytes left before allocating, so
                    // a negative or oversized length throws and is dropped by the catch.
                    if (length < 0 || length > message.data().available()) {
                        throw new IOException("Invalid data length: " + length);
                    }
                    byte[] data = new byte[length];
                    message.data().read(data);
                    FarmManager.getInstance().play(data, id);
                    return;
                }
                case -67: {
                    // Layout depends on this first byte; see the branch comment below.
                    byte resultType = message.data().readByte();
                    byte rank = -1;
                    short score = 0;
                    Vector entries = null;
                    // With a nonzero resultType, a short count is followed by an int owner and a
                    // byte status per entry. With zero, a short score and a byte rank are read, and
                    // entries stays null.
                    if (resultType != 0) {
                        entries = new Vector();
                        short count = message.data().readShort();
                        for (int i = 0; i < count; i++) {
                            ResultEntry entry = new ResultEntry();
                            entry.owner = message.data().readInt();
                            entry.status = message.data().readByte();
                            entries.addElement(entry);
                        }
                    } else {
                        score = message.data().readShort();
                        rank = message.data().readByte();
                    }
                    FarmManager.getInstance().showPopup(resultType, rank, score, entries);
                    return;
                }
                case -66: {
                    FarmObject object = new FarmObject();
                    object.id = message.data().readShort();
                    // Unlike -74 and -65, these positions are stored as read, without scaling by
                    // tileSize.
                    object.posX = message.data().readByte();
                    object.posY = message.data().readByte();
                    FarmManager.getInstance().updateObject(object);
                    return;
                }
                case -65: {
                    // Layout: byte kind, int amount, short slot count and one byte per slot, byte
                    // flag, short object count with id, tile x, tile y and stage per object, then
                    // a list read by MessageRouter.
                    byte kind = message.data().readByte();
                    int amount = message.data().readInt();
                    short slotCount = message.data().readShort();
                    // A negative slot count makes the array allocation throw, which the catch
                    // below swallows.
                    short[] slots = new short[slotCount];
                    for (int i = 0; i < slotCount; i++) {
                        slots[i] = message.data().readByte();
                    }
                    byte flag = message.data().readByte();
                    Vector objects = new Vector();
                    short count = message.data().readShort();
                    for (int i = 0; i < count; i++) {
                        FarmObject object = new FarmObject();
                        object.id = message.data().readShort();
                        object.posX = message.data().readByte() * GameStatus.tileSize;
                        object.posY = message.data().readByte() * GameStatus.tileSize;
                        object.stage = message.data().readByte();
                        objects.addElement(object);
                    }
                    Vector extras = MessageRouter.readList(message);
                    // Notifier is cleared before the new state is handed to FarmManager.
                    Notifier.clear();
                    FarmManager.getInstance().setState(kind, amount, slots, flag, objects, extras);
                    return;
                }
                case -46: {
                    short id = message.data().readShort();
                    String text = message.data().readUTF();
                    FarmManager.getInstance().showText(id, text);
                    return;
                }
                case -43: {
                    // Each ranking entry is a UTF name, an int score and an int rank, in that
                    // order.
                    short count = message.data().readShort();
                    RankEntry[] entries = new RankEntry[count];
                    for (int i = 0; i < count; i++) {
                        entries[i] = new RankEntry();
                        entries[i].name = message.data().readUTF();
                        entries[i].score = message.data().readInt();
                        entries[i].rank = message.data().readInt();
                    }
                    FarmManager.getInstance().showRanking(entries);
                    return;
                }
                // Types 51, 76 and 77 hand the whole message on without reading anything here.
                case 51:
                    Notifier.handle(message);
                    return;
                case 76:
                    MessageRouter.handleList(message);
                    return;
                case 77:
                    MessageRouter.handleText(message);
                    return;
                default:
                    break;
            }
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    /** Request -100: a phone card's type, code and serial. */
    public final void sendCardCharge(String type, String code, String serial) {
        // Fields must be written between open and flush, in the order the server reads them.
        open((byte) -100);
        writeString(type);
        writeString(code);
        writeString(serial);
        flush();
    }

    /** Request 90, buys the placed unit's item at its tile (answered with -74, or -46 if refused). */
    public final void requestBuy(ActiveUnit unit) {
        open((byte) 90);
        writeInt2(unit.id);
        // Pixel positions are divided back to tiles, the reverse of -74's scaling: 72 with tile
        // size 24 sends 3.
        writeShort2(unit.posX / GameStatus.tileSize);
        writeShort2(unit.posY / GameStatus.tileSize);
        flush();
    }
}
