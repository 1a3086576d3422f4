package encode;

/**
 * The session's request sender: opens the link and sends the text, session and mode requests.
 * Request bytes the code does not give are listed in stubs/server/Requests.
 */
public final class NetworkService extends PacketHandler {
    private static final NetworkService service = new NetworkService();
    private static final PacketHandler3 handler = new PacketHandler3();

    public static NetworkService getInstance() {
        return service;
    }

    public static NetworkService instance() {
        return service;
    }

    /** The sender of the recharge requests. */
    public static PacketHandler3 getHandler() {
        return handler;
    }

    /** Closes the present link, if any, without reporting it, and connects to ServerConfig's address. */
    public void connect() {
        ServerLink.getInstance().connect(ServerConfig.getUrl());
    }

    public void connect(BaseScreen screen) {
        connect();
        screen.show();
    }

    /** Sends type with text as its one field; a null text sends an empty payload. */
    public synchronized void send(byte type, String text) {
        open(type);
        if (text != null) {
            writeString(text);
        }
        flush();
    }

    /** Request 10: the text of the input field. */
    public void submit(String text) {
        send((byte) 10, text);
    }

    /** Request 11: the session id to go on with; 0 ends the player's session. */
    public synchronized void resetSession(int session) {
        open((byte) 11);
        writeInt2(session);
        flush();
    }

    /** Request 12: the mode the player switches to. */
    public synchronized void setMode(int mode) {
        open((byte) 12);
        writeByte2(mode);
        flush();
    }

    /** Request 11 under the older version's name (Menus.switchAccount): the account's session. */
    public void setSession(int session) {
        resetSession(session);
    }

    /** Request -111 (Menus.switchAccount): signs in with a name, a password and the client version. */
    public synchronized void login(String name, String password, String version) {
        open((byte) -111);
        writeString(name);
        writeString(password);
        writeString(version);
        flush();
    }

    // The farm plots as PacketHandler4 changes them; plotId is the plot's number.

    private static TimedBuildingSprite plot(int plotId) {
        return plotId >= 0 && plotId < WorldState.plots.size() ? (TimedBuildingSprite) WorldState.plots.elementAt(plotId) : null;
    }

    /** Type 82: the plot is empty. */
    public void clearPlot(int plotId) {
        plantPlot(plotId, (short) -1);
    }

    /** Type 84: seedId is sown on the plot (-1 empties it). */
    public void plantPlot(int plotId, short seedId) {
        TimedBuildingSprite plot = plot(plotId);
        if (plot != null) {
            plot.buildingId = seedId;
            plot.progress = 0;
            plot.secondsGrown = 0;
            plot.percent = 0;
            WorldState.getInstance().refreshUnit((byte) plotId);
        }
    }

    /** Type 85: the plot's crop is taken: the plot is spent until it is tilled. */
    public void harvestPlot(int plotId) {
        TimedBuildingSprite plot = plot(plotId);
        SpriteFrame crop = plot == null ? null : GameData.getFrame(plot.buildingId);
        if (crop != null) {
            plot.progress = (short) ((crop.ripeHours + crop.spentHours) * 60 + 1);
            WorldState.getInstance().refreshUnit((byte) plotId);
        }
    }

    /** Type 86: the last plot request went through, or why not. */
    public void showResult(boolean ok, String text) {
        if (ok) {
            encode.main.GameState.hideLoading();
        } else {
            encode.main.GameState.showMessage(text);
        }
    }

    /** Type 91: farm data table dataType (GameData.loadBlob) in parts; the farm is drawn anew. */
    public void loadPlotData(int slot, short dataType, short dataVersion, byte[][] chunks) throws java.io.IOException {
        for (int i = 0; i < chunks.length; i++) {
            GameData.loadBlob(dataType, (short) i, chunks[i]);
        }
        WorldState.getInstance().refreshAll();
    }

    /** Request 88, a fertilizer bought for unit. */
    public synchronized void buy(int unit) {
        open((byte) 88);
        writeInt2(unit);
        flush();
    }

    /** Request 89, the consumable at offset used on unit (-1 none). */
    public synchronized void fertilize(int offset, int unit) {
        open((byte) 89);
        writeInt2(offset);
        writeInt2(unit);
        flush();
    }

    /** Request 91, the two fields of a two-field form. */
    public synchronized void sendPair(String first, String second) {
        open((byte) 91);
        writeString(first);
        writeString(second);
        flush();
    }
}
