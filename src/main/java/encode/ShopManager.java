package encode;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import encode.main.GameState;

/**
 * The shop's request sender and the reader of its replies: -23 the offers, 81 the bag, 83 the
 * store list. Each request puts the shop in MessageRouter's slot; every other reply goes on to
 * the handler that was there before, so the present mode's handler keeps working.
 */
public final class ShopManager extends PacketHandler implements Listener {
    static final byte LIST = -23;
    static final byte LEAVE = 8;
    static final byte BUY = 80;
    static final byte BAG = 81;
    static final byte SELL = 82;
    static final byte STORE = 83;
    static final byte EQUIP = 84;
    static final byte MOVE = 85;
    static final byte ACT = 97;
    /** The roulette's stop, answered by the spin's result. */
    static final byte ROULETTE = -101;
    private static ShopManager instance;
    /** The offers page (ShopItemButton), or null while the shop is closed. */
    Vector cells;
    private Listener next;
    /** The hub's state before the shop's session began. */
    private int stateBefore;

    public static ShopManager getInstance() {
        if (instance == null) {
            instance = new ShopManager();
        }
        return instance;
    }

    public static ShopManager instance() {
        return getInstance();
    }

    private void begin(byte type) {
        MessageRouter router = MessageRouter.getInstance();
        if (router.handler != this) {
            next = router.handler;
            router.handler = this;
        }
        open(type);
    }

    /** Sends a request with no fields: -23 the offers, 81 the bag, 83 the store list. */
    public synchronized void load(byte type) {
        begin(type);
        flush();
    }

    /** The shop's session begins; its grid opens when the offers arrive. */
    public void open() {
        if (SessionHolder.current == null) {
            stateBefore = GameState.state;
        }
        GameState.state = SessionHolder.stateCode;
        SessionHolder.current = SessionHolder.getInstance();
        GameState.showWaiting();
    }

    /** The offers page goes and the shop's session, if one runs, ends. */
    void close() {
        cells = null;
        if (SessionHolder.current != null) {
            SessionHolder.current = null;
            GameState.state = stateBefore;
        }
    }

    /** Request 8 leaves the shop. */
    public void sendCommand(int command) {
        load((byte) command);
    }

    /**
     * An offer's first choice opens the quantity popup; choosing it again asks to buy that many,
     * paid in xu, or in luong when it has no xu price.
     */
    public void selectItem(int index) {
        if (!GridMenu2.isQuantityMode()) {
            GridMenu2.enterQuantityMode();
            return;
        }
        GridMenu2.quantityMode = false;
        PriceEntry offer = (PriceEntry) GameData.offers.elementAt(index);
        int quantity = GridMenu2.getQuantity();
        if (quantity > 0) {
            byte currency = (byte) (offer.price > 0 ? 1 : 2);
            int cost = (currency == 1 ? offer.price : offer.altPrice) * quantity;
            GameState.showConfirm(Strings.buyConfirmPrompt, new SpendItemTask(offer.id, currency, cost));
        }
    }

    public synchronized void purchase(int id, byte currency, int cost) {
        begin(BUY);
        writeShort2(id);
        writeByte2(currency);
        writeInt2(cost);
        flush();
    }

    public synchronized void sell(int id) {
        begin(SELL);
        writeShort2(id);
        flush();
    }

    public synchronized void equip(int id, byte slot, int selected, byte value) {
        begin(EQUIP);
        writeShort2(id);
        writeByte2(slot);
        writeByte2(selected);
        writeByte2(value);
        flush();
    }

    /** Moves item id to storage list index. */
    public synchronized void moveUnit(int id, int index) {
        begin(MOVE);
        writeShort2(id);
        writeByte2(index);
        flush();
    }

    /** Action of Strings.actionPrompts on the player's item id: 0 upgrade, 1 use, 2 sell, 3 store. */
    public synchronized void act(int action, int value, int id) {
        begin(ACT);
        writeByte2(action);
        writeInt2(value);
        writeShort2(id);
        flush();
    }

    /** The roulette stopped with the pointer charged to charge (3 to 180) for slot. */
    public synchronized void onRouletteStop(short slot, int charge) {
        begin(ROULETTE);
        writeShort2(slot);
        writeInt2(charge);
        flush();
    }

    /**
     * Reply -101: whose spin it is, its delay, and the rewards (b count, then each b type, i value
     * and utf label; the value is the item id, gold, xp or energy by type 1 to 4).
     */
    private void readSpin(DataInputStream in) throws IOException {
        int recordId = in.readInt();
        int entityId = in.readInt();
        Vector rewards = new Vector();
        for (int i = in.readByte(); i > 0; i--) {
            RewardEntry reward = new RewardEntry();
            reward.type = in.readByte();
            reward.id = reward.amount = reward.xp = reward.energy = in.readInt();
            reward.label = in.readUTF();
            rewards.addElement(reward);
        }
        RouletteScreen.getInstance().onSpinResult(recordId, entityId, rewards);
    }

    public void handle(Message m) {
        try {
            DataInputStream in = m.data();
            if (m.type == LIST) {
                readOffers(in);
            } else if (m.type == BAG) {
                Backpack.getInstance().load(in);
            } else if (m.type == STORE) {
                Vector entries = new Vector();
                for (int i = in.readShort(); i > 0; i--) {
                    ItemData data = new ItemData();
                    data.id = in.readInt();
                    data.title = in.readUTF();
                    data.image = in.readUTF();
                    data.iconPath = in.readUTF();
                    data.info = in.readUTF();
                    entries.addElement(new TextButton(data.title, new MenuItemAction(data)));
                }
                GameState.menu.show(entries, 0);
            } else if (m.type == ROULETTE) {
                readSpin(in);
            } else if (next != null) {
                next.handle(m);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reply -23: the offers (id, title, price, luong price, category). None means the shop is
     * closed: the grid keeps only the bag.
     */
    private void readOffers(DataInputStream in) throws IOException {
        Vector page = new Vector();
        GameData.offers.removeAllElements();
        for (int i = 0, n = in.readShort(); i < n; i++) {
            PriceEntry offer = new PriceEntry();
            offer.id = in.readShort();
            offer.title = in.readUTF();
            offer.price = in.readInt();
            offer.altPrice = in.readInt();
            ItemFactory.define(offer.id, offer.title, offer.price, offer.altPrice, in.readByte());
            GameData.offers.addElement(offer);
            Item product = new Item();
            product.itemId = (short) offer.id;
            product.value = GameState.formatPrice(offer.price, offer.altPrice, true);
            page.addElement(new ShopItemButton(offer.title, new SelectAction(i), offer, i, product));
        }
        if (page.size() > 0) {
            cells = page;
            Backpack.getInstance().open(1);
        } else {
            close();
            Backpack.refresh(Backpack.getInstance());
        }
    }
}
