/*
 * Tests the shop, bag, placed-object purchase and several grid and list widgets against a local
 * server. Each test starts on the start screen, notes the server's request count where it checks
 * requests, acts through actions, Host.key or Host.tap, and waits with Conditions for replies.
 * Private widget state is read through field(), which returns null on any failure, so a missing
 * field makes a Condition keep waiting instead of throwing. Request payloads are opened by
 * request() after their type is checked.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameMidlet;
import encode.main.GameState;
import encode.main.Host;
import server.Client;

public class ShopTest {
    private static Client client;

    @BeforeClass
    public static void start() throws Exception {
        client = Host.connect();
    }

    /** Each test starts on the start screen with no layer open. */
    @Before
    public void home() {
        GameMidlet.startScreen.show();
    }

    /** Holds once the stand-in has read n requests. */
    static final class Sent implements Host.Condition {
        private final int n;

        Sent(int n) {
            this.n = n;
        }

        public boolean holds() {
            return client.received.size() >= n;
        }
    }

    /** Holds once the message box shows text. */
    static final class Shows implements Host.Condition {
        private final String text;

        Shows(String text) {
            this.text = text;
        }

        public boolean holds() {
            // text.equals(null) is false, so the wait continues while no MenuPanel title can be
            // read.
            return text.equals(field(MenuPanel.class, GameState.popup, "title"));
        }
    }

    /** Holds once a new bag reply has been read. */
    static final class BagRead implements Host.Condition {
        /**
         * The bag's cells are read when the condition is built, and it holds once a reply replaces
         * that reference, so it must be created before the bag is opened.
         */
        private final Object cells = field(Backpack.class, Backpack.getInstance(), "cells");

        public boolean holds() {
            return field(Backpack.class, Backpack.getInstance(), "cells") != cells;
        }
    }

    /** Holds once the grid is on screen with n pages. */
    static final class GridPages implements Host.Condition {
        private final int n;

        GridPages(int n) {
            this.n = n;
        }

        public boolean holds() {
            // Both the screen and the page count must match, so an older grid still on screen does
            // not count.
            return GameState.currentScreen == GridMenu2.getInstance() && GridMenu2.getInstance().itemLists.length == n;
        }
    }

    static final class MenuShown implements Host.Condition {
        public boolean holds() {
            return GameState.menu.visible;
        }
    }

    /**
     * Passing null as o reads a static field, as for the GridMenu2 messages and quantityText.
     */
    static Object field(Class c, Object o, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            return null;
        }
    }

    private static DataInputStream request(int index, int type) {
        Object[] r = (Object[]) client.received.elementAt(index);
        assertEquals(type, ((Byte) r[0]).byteValue());
        return new DataInputStream(new ByteArrayInputStream((byte[]) r[1]));
    }

    private static String menuText(int i) {
        return ((TextButton) ((Vector) field(ScrollMenu.class, GameState.menu, "items")).elementAt(i)).text;
    }

    private static void waitFor(Host.Condition c) throws InterruptedException {
        assertTrue(Host.await(c, 3000));
    }

    @Test
    public void shopOpensBuysRefusesAndIsLeft() throws Exception {
        GameStatus.selectedIndex = -1;
        // With no status selection, this action opens the shop as a grid of two pages with page 1
        // shown.
        new ResetAction4().execute();
        waitFor(new GridPages(2));
        assertEquals(1, GridMenu2.pageIndex);
        int gold = GameMidlet.player.stats[0];
        Host.frame();
        // After one frame, the second message shows the value prefix with a price of 20.
        assertEquals(Strings.valuePrefix + "20 xu", ((TimedCounter) ((Vector) field(GridMenu2.class, null, "messages")).elementAt(1)).label);

        // The first choice of an offer opens the quantity popup, priced in both currencies.
        Host.key(6);
        Host.key(6);
        Host.key(6);
        // Three right presses move to an offer, and key 5 opens the quantity popup on the first
        // choice.
        Host.key(5);
        assertTrue(GridMenu2.isQuantityMode());
        while (GridMenu2.getQuantity() != 2) {
            Host.key(6);
        }
        // At quantity 2 the text shows the price in both currencies.
        assertEquals("300 xu 2 lượng", field(GridMenu2.class, null, "quantityText"));
        Host.key(5);
        assertFalse(GridMenu2.isQuantityMode());
        assertTrue(GameState.popup instanceof MenuPanel);

        int sent = client.received.size();
        new SpendItemTask(2002, (byte) 1, 300).execute();
        waitFor(new Shows("Đã mua 2 Áo nông dân"));
        // The first purchase of item 2002 costs 300 gold.
        assertEquals(gold - 300, GameMidlet.player.stats[0]);
        // Owned: the same purchase is not asked for again.
        new SpendItemTask(2002, (byte) 1, 300).execute();
        new SpendItemTask(2004, (byte) 2, 10).execute();
        waitFor(new Shows("Không đủ lượng"));
        // Only two requests went out: the repeat of 2002 sent none, and the second is a BUY for
        // 2004 that the server refused for lack of the second currency.
        assertEquals(sent + 2, client.received.size());
        DataInputStream in = request(sent + 1, ShopManager.BUY);
        assertEquals(2004, in.readShort());

        GameStatus.selectedIndex = 3;
        // With status selection 3 the exit sends nothing; only with -1 does it leave.
        new ConfirmExitAction().execute();
        GameStatus.selectedIndex = -1;
        new ConfirmExitAction().execute();
        waitFor(new GridPages(1));
        assertEquals(sent + 3, client.received.size());
        request(sent + 2, ShopManager.LEAVE);
        // Leaving sends one LEAVE request, restores a one-page grid and leaves the state away from
        // SessionHolder.stateCode.
        assertFalse(GameState.state == SessionHolder.stateCode);
    }

    @Test
    public void bagSellsThroughItsMenuAndTheStoreList() throws Exception {
        BagRead read = new BagRead();
        Backpack.getInstance().setOpen(true);
        waitFor(read);
        waitFor(new GridPages(1));
        int gold = GameMidlet.player.stats[0];
        // The bag's first item is 111; key 5 opens its menu with SELL first.
        assertEquals(111, ((BagItem) Backpack.items.elementAt(0)).itemId);
        Host.key(5);
        assertEquals(Strings.SELL, menuText(0));
        Host.key(13);
        waitFor(new MenuShown());
        assertEquals("Bán Phân bón (10 xu)", menuText(0));
        // Key 13 opens the price list and a second key 13 sells, adding the 10-gold price to
        // stats[0].
        Host.key(13);
        waitFor(new Shows("Đã bán Phân bón"));
        assertEquals(gold + 10, GameMidlet.player.stats[0]);

        // The grid's back closes the bag.
        GameState.popup = null;
        // The screen under the bag is read before key 12 so the check compares with what the bag
        // kept.
        BaseScreen under = (BaseScreen) field(Backpack.class, Backpack.getInstance(), "under");
        Host.key(12);
        assertSame(under, GameState.currentScreen);
    }

    /** Holds once the farm shows a placed object of item id at tile x. */
    static final class Placed implements Host.Condition {
        private final int id, x;

        Placed(int id, int x) {
            this.id = id;
            this.x = x;
        }

        public boolean holds() {
            for (int i = 0; i < GameStatus.units.size(); i++) {
                Unit u = (Unit) GameStatus.units.elementAt(i);
                // posX is the tile times 24, so tile 2 matches the unit created at x 48 and tile 4
                // the one at 96.
                if (u instanceof FarmObject && u.id == id && u.posX == x * 24) {
                    return true;
                }
            }
            return false;
        }
    }

    @Test
    public void placedUnitIsBoughtAndOtherRepliesPassTheShop() throws Exception {
        new ShowConfirmAction(new ActiveUnit(2, 48, 72, 0, 2003)).execute();
        ((TextButton) ((Vector) field(MenuPanel.class, GameState.popup, "items")).elementAt(0)).action.execute();
        waitFor(new Placed(2003, 2));
        // The shop now stands in the router's slot; the world's reply still reaches its handler.
        Backpack.getInstance().reload();
        DialogService.getHandler().requestBuy(new ActiveUnit(2, 96, 72, 0, 111));
        waitFor(new Placed(111, 4));
        // After both purchases the router's handler is still ShopManager.
        assertSame(ShopManager.getInstance(), MessageRouter.getInstance().handler);
    }

    @Test
    public void sellIsOfferedOnlyInTheOwnBagForTheSellType() {
        String[] options = {"Trang bị"};
        new ItemUseAction2(Backpack.getInstance(), Backpack.SELL_TYPE, options, 2001, (byte) 1, new byte[] {1}).execute();
        // In the player's own bag and with the sell type, SELL comes before the passed option.
        assertEquals(Strings.SELL, menuText(0));
        assertEquals("Trang bị", menuText(1));
        new ItemUseAction2(new Backpack(), Backpack.SELL_TYPE, options, 2001, (byte) 1, new byte[] {1}).execute();
        // Another Backpack instance gets only the passed option.
        assertEquals(1, ((Vector) field(ScrollMenu.class, GameState.menu, "items")).size());
        new ItemUseAction2(Backpack.getInstance(), "", options, 2001, (byte) 1, new byte[] {1}).execute();
        // With a type other than the sell type, no SELL entry is added.
        assertEquals("Trang bị", menuText(0));
        GameState.closeAll();
    }

    @Test
    public void upgradeCheckSkipsCategories30To50AndMovesAfterConfirm() throws Exception {
        // The four items fall in categories 30, 20, 50 and 10.
        ItemFactory.define(3001, "a", 1, 0, (byte) 30);
        ItemFactory.define(3002, "b", 1, 0, (byte) 20);
        ItemFactory.define(3003, "c", 1, 0, (byte) 50);
        ItemFactory.define(3004, "d", 1, 0, (byte) 10);
        Vector list = new Vector();
        for (short id = 3001; id <= 3004; id++) {
            list.addElement(new Entry(id));
        }
        GridMenu2.selection = 0;
        new UpgradeCheckAction(BattleScene.getInstance(), list, 0, 1).execute();
        // With selection 0, item 3001 in category 30 is skipped and no popup opens.
        assertNull(GameState.popup);
        GridMenu2.selection = 1;
        int sent = client.received.size();
        new UpgradeCheckAction(BattleScene.getInstance(), list, 0, 1).execute();
        ((TextButton) ((Vector) field(MenuPanel.class, GameState.popup, "items")).elementAt(0)).action.execute();
        waitFor(new Sent(sent + 1));
        DataInputStream in = request(sent, ShopManager.MOVE);
        assertEquals(3004, in.readShort());
        // With selection 1 the confirmed popup sends one MOVE request naming 3004, the list loses
        // one entry (four down to three) and the server's reply naming #3004 is shown.
        assertEquals(3, list.size());
        waitFor(new Shows("Bạn không có #3004"));
    }

    @Test
    public void gridsMoveAndWrapWithTheArrowKeys() {
        Vector cells = new Vector();
        for (int i = 0; i < 12; i++) {
            cells.addElement(new TextButton("c" + i, new NoOpAction()));
        }
        GridMenu2 grid = GridMenu2.getInstance();
        // Both pages share the same twelve cells.
        grid.open(new String[] {"p0", "p1"}, new Vector[] {cells, cells}, null);
        grid.show();
        Host.key(4);
        assertEquals(1, GridMenu2.pageIndex);
        Host.key(8);
        Host.key(8);
        // Two presses of key 8 move the selection to 10.
        assertEquals(10, GridMenu2.selection);
        Host.key(6);
        Host.key(6);
        Host.key(6);
        Host.key(6);
        Host.key(6);
        // Five presses of key 6 wrap back to page 0.
        assertEquals(0, GridMenu2.pageIndex);
        // A padded cell of a page whose widget entry is empty has no select button.
        Vector widgets = new Vector();
        widgets.addElement(null);
        grid.open(new String[] {"p0"}, new Vector[] {cells}, widgets);
        // Index 12 lies past cells 0 to 11, so it is a padded cell; with a null widget entry, no
        // centre command is set.
        grid.setFocusIndex(12, false);
        assertNull(grid.centerCommand);

        GameMidlet.startScreen.show();
        GridMenu menu = GridMenu.getInstance();
        menu.setItems(cells);
        // columns is private and read by reflection, because the wrap result depends on it.
        int columns = ((Integer) field(GridMenu.class, menu, "columns")).intValue();
        Host.key(4);
        assertEquals(11, menu.selected);
        Host.key(8);
        // Key 4 at 0 wraps to the last cell, 11, and key 8 from the bottom wraps to the top of
        // that column: with 4 columns 11 % 4 = 3.
        assertEquals(11 % columns, menu.selected);

        // A tap on another cell only selects it; a second tap on it runs the centre command.
        int cell = ((Integer) field(GridMenu.class, menu, "cellSize")).intValue();
        int x = ((Integer) field(GridMenu.class, menu, "startX")).intValue() + cell / 2;
        // The tap lands in the middle of the first cell of the second row, whose index equals
        // columns.
        int y = ((Integer) field(GridMenu.class, menu, "startY")).intValue() + cell + cell / 2;
        Host.tap(x, y);
        assertEquals(columns, menu.selected);
        assertSame(menu, GameState.currentScreen);
        Host.tap(x, y);
        assertFalse(GameState.currentScreen == menu);
    }

    @Test
    public void aTapOnTheStripRunsTheItemUnderIt() {
        Vector items = new Vector();
        for (int i = 0; i < 4; i++) {
            items.addElement(new TextButton("s" + i, new NoOpAction()));
        }
        ScrollMenu strip = GameState.menu;
        MenuScreen.show(items);
        // Each strip cell is 24 times the display scale wide, so x falls in the middle of the
        // third cell, index 2.
        int size = 24 * DisplayScale.scale;
        Host.tap(strip.left + 2 * size + size / 2, strip.top + strip.height / 2);
        assertEquals(2, strip.getSelectedIndex());
        // The tap both selects the cell and closes the strip.
        assertFalse(strip.visible);
    }

    @Test
    public void scrollMenuShowsFiveRowsWrapsAndSelects() {
        Vector rows = new Vector();
        for (int i = 0; i < 8; i++) {
            rows.addElement(new TextButton("r" + i, new ClearRecordsAction()));
        }
        ScrollMenu menu = GameState.menu;
        menu.show(rows, 0);
        // Eight rows are given, but the height covers five rows plus 4.
        assertEquals(BaseScreen.rowHeight * 5 + 4, menu.height);
        Host.key(2);
        // Key 2 at row 0 wraps to the last row, 7, and key 8 wraps back to 0.
        assertEquals(7, menu.getSelectedIndex());
        Host.key(8);
        assertEquals(0, menu.getSelectedIndex());
        Selection.savedScreen = GameState.currentScreen;
        Host.key(13);
        assertFalse(menu.visible);
        // Running the row's command closes the menu and clears Selection.savedScreen.
        assertNull(Selection.savedScreen);
    }

    @Test
    public void optionsFormWrapsAndSendsItsThreeFields() throws Exception {
        new OpenOptionsAction().execute();
        assertSame(Cleanup.getInstance(), GameState.popup);
        Host.key(2);
        Host.key(8);
        // Key 2 from the first field wraps to the third, and two presses of key 8 go through the
        // first to the second, where x is typed.
        Host.key(8);
        GameState.popup.handleKey('x');
        Host.key(8);
        GameState.popup.handleKey('x');
        int sent = client.received.size();
        Host.key(5);
        waitFor(new Sent(sent + 1));
        DataInputStream in = request(sent, 96);
        assertEquals("", in.readUTF());
        assertEquals("x", in.readUTF());
        // Request 96 carries the three fields as UTF strings in order: the first is empty, the
        // second and third hold x.
        assertEquals("x", in.readUTF());
        assertNull(GameState.popup);

        // Shown again with one field while the third was selected.
        new OpenOptionsAction().execute();
        Host.key(2);
        // This reopens the form with a single field while the third one is still selected; the
        // test passes if that does not throw.
        Cleanup.getInstance().show(new Callback[] {new Callback()}, Strings.listTitle, Strings.optionNames, null);
        // Resetting the form and clearing the popup keeps this state out of later tests.
        Cleanup.reset();
        GameState.popup = null;
    }

    @Test
    public void levelIsSentOnlyForANumber() throws Exception {
        int sent = client.received.size();
        GameState.inputField.setText("abc");
        // abc sends nothing; 7 sends request 93 with the int 7.
        new SelectLevelAction().execute();
        GameState.inputField.setText("7");
        new SelectLevelAction().execute();
        waitFor(new Sent(sent + 1));
        assertEquals(7, request(sent, 93).readInt());
        Host.frames(3);
        // Three more frames add no request, so the level is sent once.
        assertEquals(sent + 1, client.received.size());
    }
}
