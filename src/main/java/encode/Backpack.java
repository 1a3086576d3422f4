package encode;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameMidlet;
import encode.main.GameState;

/**
 * The player's bag: the items the last bag reply listed, shown as the first page of GridMenu2
 * (the shop's offers are the second page while the shop is open). While the grid is up, the bag
 * stands as the grid's previous screen in front of the screen it was opened over, so selected
 * follows the grid's selection and the grid's back closes the bag.
 */
public final class Backpack extends BaseScreen {
    /** The type of the items the bag's menu offers to sell. */
    public static final String SELL_TYPE = "sell";
    public static Backpack instance;
    /** The player's items: a BagItem each, whose id and itemId are the item's id. */
    public static Vector items = new Vector();
    /** The player's buildings (BagItem), for the building info grid. */
    public static Vector buildings = new Vector();
    /** The selected entry of items. */
    public int selected;
    private Vector cells = new Vector();
    /** The purchases the bag holds, as "id-currency-cost". */
    private final Vector keys = new Vector();
    private BaseScreen under;

    public static Backpack getInstance() {
        if (instance == null) {
            instance = new Backpack();
        }
        return instance;
    }

    public static Backpack instance() {
        return getInstance();
    }

    /** Only the player's own bag may sell; another one only shows its items. */
    public static boolean isReadOnly(Backpack backpack) {
        return backpack != instance;
    }

    public final boolean contains(String key) {
        return keys.contains(key);
    }

    public final int getSlot() {
        return selected;
    }

    /** Opens the bag over the present screen and asks for its contents, or closes it. */
    public final void setOpen(boolean open) {
        if (open) {
            open(0);
            reload();
        } else {
            ShopManager.getInstance().close();
            under.show();
        }
    }

    /** Asks the server for the bag again (reply 81). */
    public final void reload() {
        ShopManager.getInstance().load(ShopManager.BAG);
    }

    /** Shows the bag's grid again with the present items, if it is up. */
    public static void refresh(Backpack backpack) {
        if (GameState.currentScreen == GridMenu2.getInstance() && GridMenu2.previousScreen == backpack) {
            backpack.open(GridMenu2.pageIndex);
        }
    }

    /** Shows the grid at page: the bag, and the offers while the shop is open. */
    final void open(int page) {
        GridMenu2 grid = GridMenu2.getInstance();
        if (GameState.currentScreen != grid) {
            under = GameState.currentScreen;
        }
        Vector offers = ShopManager.getInstance().cells;
        if (offers == null) {
            grid.open(new String[] {Strings.bagTitle}, new Vector[] {cells}, null);
        } else {
            grid.open(new String[] {Strings.bagTitle, Strings.shopLabel}, new Vector[] {cells, offers}, null);
            grid.setSlotItem(new TextButton(Strings.exitLabel, new ConfirmExitAction()), 1);
            grid.changePage(page);
        }
        grid.show();
        GridMenu2.previousScreen = this;
    }

    /**
     * Reply 81: a text to show (may be empty), the two balances, the items (id, amount, slot,
     * type, the options with their values) and the purchase keys.
     */
    final void load(DataInputStream in) throws IOException {
        String text = in.readUTF();
        int gold = in.readInt();
        int alt = in.readInt();
        if (GameMidlet.player != null) {
            GameMidlet.player.setGold(gold);
            GameMidlet.player.stats[2] = alt;
        }
        int n = in.readShort();
        short[] ids = new short[n];
        items.removeAllElements();
        cells = new Vector();
        for (int i = 0; i < n; i++) {
            ids[i] = in.readShort();
            int amount = in.readShort();
            byte slot = in.readByte();
            String type = in.readUTF();
            String[] options = new String[in.readByte()];
            byte[] values = new byte[options.length];
            for (int j = 0; j < options.length; j++) {
                options[j] = in.readUTF();
                values[j] = in.readByte();
            }
            BagItem item = new BagItem();
            item.id = item.itemId = ids[i];
            Sprite2 icon = ItemFactory.createIcon(ids[i]);
            item.setName(icon.label);
            items.addElement(item);
            cells.addElement(new ItemSlot(icon.label + " x" + amount,
                    new ItemUseAction2(this, type, options, ids[i], slot, values), icon, ids, i, -1));
        }
        keys.removeAllElements();
        for (int i = in.readShort(); i > 0; i--) {
            keys.addElement(in.readUTF());
        }
        refresh(this);
        if (text.length() > 0) {
            GameState.showMessage(text);
        }
    }

    /** The grid's back comes here: the bag closes. */
    public final void show() {
        setOpen(false);
    }

    public final void update() {
        selected = GridMenu2.selection;
        under.update();
    }

    public final void paintOverlay(Graphics g) {
        under.paintOverlay(g);
    }
}
