package encode;

/**
 * The card room's request sender.
 */
public final class ServerMessenger extends PacketHandler {
    private static final ServerMessenger instance = new ServerMessenger();

    public static ServerMessenger getInstance() {
        return instance;
    }

    /** Request 13: the room row chosen in ItemListScreen, as one byte. */
    public synchronized void sendCommand(byte command) {
        open((byte) 13);
        writeByte2(command);
        flush();
    }

    /** Request 21: the rooms of card game index (GameMenu.open). */
    public synchronized void requestRooms(int index) {
        open((byte) 21);
        writeByte2(index);
        flush();
    }

    /** Request 22: true leaves the table, false gives up only the ready mark. */
    public synchronized void notifyLeave(boolean leave) {
        open((byte) 22);
        writeByte2(leave ? 1 : 0);
        flush();
    }

    /** Request 23: a chat line for the table. */
    public synchronized void sendChat(String text) {
        open((byte) 23);
        writeString(text);
        flush();
    }

    /** Request 24: the cards laid down (count, then the card bytes); none passes. */
    public synchronized void play(byte[] cards) {
        open((byte) 24);
        writeByte2(cards.length);
        for (int i = 0; i < cards.length; i++) {
            writeByte2(cards[i]);
        }
        flush();
    }

    /** Request 25: gives up the match. */
    public synchronized void surrender() {
        open((byte) 25);
        flush();
    }

    /** Request 26: asks a player at the table to get ready. */
    public synchronized void askReady(int playerId) {
        open((byte) 26);
        writeInt2(playerId);
        flush();
    }

    /** Request 27: the owner sends a player away. */
    public synchronized void kick(int playerId) {
        open((byte) 27);
        writeInt2(playerId);
        flush();
    }

    /** Request 28: the owner sets the table's stake. */
    public synchronized void setStake(int stake) {
        open((byte) 28);
        writeInt2(stake);
        flush();
    }

    /** Request 83, the store list the bag's "Bán" entry opens (answered to ShopManager). */
    public void open() {
        ShopManager.getInstance().load(ShopManager.STORE);
    }

    /** Request 94, the selection dialog is cancelled. */
    public synchronized void close() {
        open((byte) 94);
        flush();
    }

    /** Request 92, the index chosen in the selection dialog. */
    public synchronized void selectIndex(int index) {
        open((byte) 92);
        writeByte2(index);
        flush();
    }

    /** Request 93, the level typed in the selection dialog. */
    public synchronized void selectLevel(int level) {
        open((byte) 93);
        writeInt2(level);
        flush();
    }

    /** Request 95, quest taskId done with reward option (-1 none) and the answer typed, if any. */
    public synchronized void completeTask(int taskId, byte option, Callback answer) {
        open((byte) 95);
        writeInt2(taskId);
        writeByte2(option);
        writeString(answer == null ? "" : answer.getText());
        flush();
    }
}
