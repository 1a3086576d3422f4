/*
 * JUnit tests that drive the card-table client through its own screens and keys over a live server
 * link. start opens the single link once, and count tallies the requests that link has read by
 * type. Because that tally spans the whole class, each test first stores a before value. The
 * helpers build on each other: openGame reaches the room list, sit joins a room, and startMatch
 * readies the waiting seat and deals. The Condition classes are polled by Host.await until they
 * hold or time out. Screens, seats and the match flag are static and shared, so most tests sit at
 * their own room number.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameMidlet;
import encode.main.GameState;
import encode.main.Host;
import server.Client;

public class CardTableTest {
    /**
     * Each element of received is an Object[] holding the request's type as a Byte at index 0 and
     * its body bytes at index 1.
     */
    private static Client link;

    @BeforeClass
    public static void start() throws Exception {
        link = Host.connect();
    }

    /** Holds once the stand-in has read n requests of this type on the test's link. */
    static final class Requested implements Host.Condition {
        /**
         * n is a total since the link opened, so callers pass before + 1 to wait for exactly one
         * new request.
         */
        private final int type, n;

        Requested(int type, int n) {
            this.type = type;
            this.n = n;
        }

        public boolean holds() {
            return count(type) >= n;
        }
    }

    /**
     * Compares by identity, so it holds only when the given instance is the current screen.
     */
    static final class Shown implements Host.Condition {
        private final Object screen;

        Shown(Object screen) {
            this.screen = screen;
        }

        public boolean holds() {
            return GameState.currentScreen == screen;
        }
    }

    /**
     * Requires the table screen and the room number together, so a table still shown from an
     * earlier room does not satisfy it.
     */
    static final class SeatedAt implements Host.Condition {
        private final int room;

        SeatedAt(int room) {
            this.room = room;
        }

        public boolean holds() {
            return GameState.currentScreen == GameClient.getClient() && BattleScene2.currentRoom == room;
        }
    }

    static final class Ready implements Host.Condition {
        private final BagItem seat;

        Ready(BagItem seat) {
            this.seat = seat;
        }

        public boolean holds() {
            return seat.ready;
        }
    }

    /**
     * Holds on an exact, case-sensitive name match through seat.
     */
    static final class Named implements Host.Condition {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        public boolean holds() {
            return seat(name) != null;
        }
    }

    /**
     * Holds only once the match has begun and the local hand has all 13 cards.
     */
    static final class Dealt implements Host.Condition {
        public boolean holds() {
            return BattleScene2.inMatch && GameClient.hand.size() == 13;
        }
    }

    /**
     * Counts every request of the type since the link opened, not only those from the current
     * test.
     */
    private static int count(int type) {
        int n = 0;
        for (int i = 0; i < link.received.size(); i++) {
            if (((Byte) ((Object[]) link.received.elementAt(i))[0]).byteValue() == type) {
                n++;
            }
        }
        return n;
    }

    /** From the lobby, as a player does: select the game, press fire; the rooms show. */
    private static void openGame(int index) throws Exception {
        // The instance is taken before the key press so Shown compares against the same singleton.
        ItemListScreen list = ItemListScreen.getInstance();
        GameMenu.getInstance().show();
        // The selection is set directly; key 5 is the fire key that opens it.
        GameMenu.getInstance().selectedIndex = index;
        Host.key(5);
        assertTrue(Host.await(new Shown(list), 3000));
    }

    /** Joins a room the way the room list's select key does. */
    private static GameClient sit(int room) throws Exception {
        openGame(0);
        // The room number goes out as a single byte, as the room list's select key sends it.
        ServerMessenger.getInstance().sendCommand((byte) room);
        assertTrue(Host.await(new SeatedAt(room), 3000));
        Host.frames(2);
        return GameClient.getClient();
    }

    private static BagItem seat(String name) {
        // Only the first slotCount slots are searched; when no seat has the name, the result is
        // null.
        for (int i = 0; i < BattleScene2.slotCount; i++) {
            BagItem seat = (BagItem) BattleScene2.slots.elementAt(i);
            if (name.equals(seat.name)) {
                return seat;
            }
        }
        return null;
    }

    /** The owner asks Lan, the one not ready, and starts with the left key. */
    private static void startMatch() throws Exception {
        BagItem lan = seat("Lan");
        new SendCodeAction(lan).execute();
        assertTrue(Host.await(new Ready(lan), 3000));
        // Key 12 is the left key, which starts the match once every seated player is ready.
        Host.key(12);
        assertTrue(Host.await(new Dealt(), 3000));
    }

    @Test
    public void choosingAGameShowsItsRooms() throws Exception {
        // Taken before the game opens, so exactly one more request 21 shows that choosing the game
        // sent it.
        int before = count(21);
        openGame(2);
        assertTrue(Host.await(new Requested(21, before + 1), 3000));
        assertEquals(Strings.titles[2], ItemListScreen.title);
        assertEquals(2, BattleScene.mode);
        // Focus passed above the first row leaves the selection.
        ItemListScreen.getInstance().setFocusIndex(-1, false);
        assertTrue(GameState.itemScroller.active);
    }

    @Test
    public void aTapOnTheScrolledLobbyOpensTheGameDrawnUnderIt() throws Exception {
        GameMenu menu = GameMenu.getInstance();
        menu.show();
        menu.selectedIndex = 0;
        // The lobby's layout fields are private and are read by reflection.
        int cell = ((Integer) ShopTest.field(GameMenu.class, menu, "cellSize")).intValue();
        int columns = ((Integer) ShopTest.field(GameMenu.class, menu, "columns")).intValue();
        // Scrolled one row down, the first row on screen shows the second row of games (the tap
        // is in the row's lower half, below the mute corner).
        setScroll(cell + cell / 5);
        Host.tap(((Integer) ShopTest.field(GameMenu.class, menu, "originX")).intValue(), ((Integer) ShopTest.field(GameMenu.class, menu, "originY")).intValue() + cell / 2);
        // Reset so that later tests open the lobby unscrolled.
        setScroll(0);
        assertEquals(columns, menu.selectedIndex);
        assertTrue(Host.await(new Shown(ItemListScreen.getInstance()), 3000));
        assertEquals(columns, BattleScene.mode);
    }

    /**
     * Sets both the current and the target offset on the static fields, so the two agree.
     */
    private static void setScroll(int y) throws Exception {
        String[] names = {"scrollOffset", "targetScroll"};
        for (int i = 0; i < names.length; i++) {
            java.lang.reflect.Field f = GameMenu.class.getDeclaredField(names[i]);
            f.setAccessible(true);
            f.setInt(null, y);
        }
    }

    @Test
    public void joiningARoomSeatsThePlayerAndTheStartDealsThirteenCards() throws Exception {
        openGame(0);
        // Row 0 is the first header; the select key joins row 1, room 1.
        Host.key(12);
        assertTrue(Host.await(new SeatedAt(1), 3000));
        // The local player holds a slot found by id, and a second player is already seated.
        assertNotNull(BattleScene2.findSlot(GameMidlet.localPlayer.playerId));
        assertNotNull(seat("Minh"));
        Host.frames(2);
        startMatch();
        assertEquals(13, seat("Minh").cardCount);
    }

    @Test
    public void startIsRefusedWithAMessageWhileASeatedPlayerIsNotReady() throws Exception {
        sit(2);
        // The sleep below, with the unchanged count, shows that no start request 20 went out after
        // the refusal.
        int before = count(20);
        Host.key(12);
        assertTrue(GameState.popup instanceof MenuPanel);
        Thread.sleep(200);
        assertEquals(before, count(20));
        assertFalse(BattleScene2.inMatch);
    }

    @Test
    public void chatIsSentAndShownInTheOwnBubbleButBlankTextIsNot() throws Exception {
        GameClient table = sit(3);
        BagItem me = BattleScene2.findSlot(GameMidlet.localPlayer.playerId);
        int before = count(23);
        // The pound key opens the chat dialog. Text of spaces only must leave no bubble, and the
        // second message must appear in the player's own bubble.
        table.keyPressed(Canvas.KEY_POUND);
        assertNotNull(GameState.dialog);
        GameState.inputField.setText("   ");
        Host.key(5);
        assertNull(me.popup);
        table.keyPressed(Canvas.KEY_POUND);
        GameState.inputField.setText("Chào cả bàn");
        Host.key(5);
        assertEquals("Chào cả bàn", me.popup.message);
        assertTrue(Host.await(new Requested(23, before + 1), 3000));
        Thread.sleep(200);
        // Exactly one new request 23 proves the blank message was never sent.
        assertEquals(before + 1, count(23));
    }

    @Test
    public void aPlayerInvitedByNameSitsDownUnderTheLowercasedName() throws Exception {
        sit(1);
        // A name typed with capitals must show up lowercased in a seat.
        new HelpAction().execute();
        GameState.inputField.setText("Hoa");
        Host.key(5);
        assertTrue(Host.await(new Named("hoa"), 3000));
    }

    @Test
    public void leavingAsksFirstOnlyDuringAMatch() throws Exception {
        GameClient table = sit(4);
        // With no match running, exit and then the left key go straight back to the room list.
        new ExitAction(table).execute();
        Host.key(12);
        assertSame(ItemListScreen.getInstance(), GameState.currentScreen);

        table = sit(5);
        startMatch();
        // During a match, back only raises a confirmation popup, and the table stays until key 5
        // confirms.
        new BackAction().execute();
        assertTrue(GameState.popup instanceof MenuPanel);
        assertSame(table, GameState.currentScreen);
        Host.key(5);
        assertSame(ItemListScreen.getInstance(), GameState.currentScreen);
        assertFalse(BattleScene2.inMatch);
    }

    @Test
    public void aPlayerWhoDoesNotOwnTheTableLeavesWithExitThenBack() throws Exception {
        // Another player sits at room 6 first, on a link of its own, and so owns the table.
        Socket other = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("game.port")));
        DataOutputStream out = new DataOutputStream(other.getOutputStream());
        // Frames are a type byte, a four-byte length and the body, as the read loop below parses
        // them. This one is type 13 with the one-byte body 6.
        out.write(new byte[] {13, 0, 0, 0, 1, 6});
        DataInputStream in = new DataInputStream(other.getInputStream());
        // Skips each frame body until a frame of type 23 arrives, leaving that frame's body
        // unread.
        while (in.readByte() != 23) {
            in.readFully(new byte[in.readInt()]);
        }
        GameClient table = sit(6);
        // The local player sits second, so does not own the table; exit, two frames, then the left
        // key leave it.
        new ExitAction(table).execute();
        Host.frames(2);
        Host.key(12);
        assertSame(ItemListScreen.getInstance(), GameState.currentScreen);
        // Sends type 22 with the one-byte body 1 before closing the second link.
        out.write(new byte[] {22, 0, 0, 0, 1, 1});
        other.close();
    }

    @Test
    public void exitDuringAMatchLeavesBackOnTheLeftKeyAndBackLeavesForTheRooms() throws Exception {
        GameClient table = sit(5);
        startMatch();
        new ExitAction(table).execute();
        Host.frames(2);
        // In a match the left key after exit brings up a popup, and key 5 confirms the leave.
        Host.key(12);
        assertTrue(GameState.popup instanceof MenuPanel);
        Host.key(5);
        assertSame(ItemListScreen.getInstance(), GameState.currentScreen);
        assertFalse(BattleScene2.inMatch);
    }

    @Test
    public void digitsTypedIntoTheStakePromptAreTextOnly() throws Exception {
        sit(3);
        int before = count(28);
        // Key 13 opens the stake prompt, and the digits typed go into its text rather than acting
        // as keys.
        Host.key(13);
        assertNotNull(GameState.dialog);
        Host.type("150");
        Host.key(5);
        assertTrue(Host.await(new Requested(28, before + 1), 3000));
        // The newest request is taken as the stake request, and the first four bytes of its body
        // read as the int 150.
        byte[] stake = (byte[]) ((Object[]) link.received.lastElement())[1];
        assertEquals(150, new DataInputStream(new ByteArrayInputStream(stake)).readInt());
    }

    @Test
    public void theLocalPlayerSitsAtTheBottomAndTwoPlayersFaceEachOther() {
        // Local id 7 is at seat 1, and -1 marks an empty seat. slotOrder is indexed by seat, and
        // the asserted values turn each seat one place: seat 3 maps to (3 + 1) mod 4 = 0 and seat
        // 0 maps to 1.
        GameMidlet.localPlayer.playerId = 7;
        int[] ids = {-1, 7, -1, 8};
        GameClient.getClient().start((byte) 0, (byte) 0, 7, 0, seats(ids));
        assertEquals(2, BattleScene2.slotOrder[1]);
        assertEquals(0, BattleScene2.slotOrder[3]);
        ids[2] = 9;
        GameClient.getClient().start((byte) 0, (byte) 0, 7, 0, seats(ids));
        assertEquals(2, BattleScene2.slotOrder[1]);
        assertEquals(3, BattleScene2.slotOrder[2]);
        assertEquals(0, BattleScene2.slotOrder[3]);
        assertEquals(1, BattleScene2.slotOrder[0]);
    }

    /**
     * Builds one BagItem per id, keeping -1 for the empty seats.
     */
    private static Vector seats(int[] ids) {
        Vector v = new Vector();
        for (int i = 0; i < ids.length; i++) {
            BagItem seat = new BagItem();
            seat.playerId = ids[i];
            v.addElement(seat);
        }
        return v;
    }

    @Test
    public void messagesForAnotherTableAreIgnored() throws Exception {
        sit(6);
        BagItem lan = seat("Lan");
        // A mark for table 2 of room 6 must change nothing, while the same mark for table 1 sets
        // ready.
        MessageRouter.getInstance().handle(readyMark(6, 2, lan.playerId));
        assertFalse(lan.ready);
        MessageRouter.getInstance().handle(readyMark(6, 1, lan.playerId));
        assertTrue(lan.ready);
    }

    /** Reply 26 (ready mark set) for a player at the given room and table. */
    private static Message readyMark(int room, int table, int playerId) throws Exception {
        // Body layout is room byte, table byte, int player id, then the ready flag true.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(room);
        out.writeByte(table);
        out.writeInt(playerId);
        out.writeBoolean(true);
        return new Message((byte) 26, bytes.toByteArray());
    }
}
