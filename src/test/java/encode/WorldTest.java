/*
 * Runs the world scene end to end against the server side from Host.connect. Each test runs
 * actions or simulated keys and taps, then reads the requests recorded in client.received as pairs
 * of a Byte type and a byte[] payload, parsing each payload field by field in the order it was
 * written. Host.await runs frames while it polls, so replies and screen changes settle before the
 * assertions. Game state is static, so clean() clears popups, the arena and placement mode before
 * each test, and leave() restores the start screen after the class.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameMidlet;
import encode.main.Host;
import encode.main.Hud;
import server.Client;

public class WorldTest {
    private static Client client;

    @BeforeClass
    public static void start() throws Exception {
        // Host.connect starts the headless MIDlet on first use and links it to a new GameServer.
        // The returned Client is that server's side, and its received vector records each message
        // that arrives.
        client = Host.connect();
    }

    /** The world is left as the logout leaves it, for the tests that follow. */
    @AfterClass
    public static void leave() {
        BattleScene.reset();
        GameMidlet.startScreen.show();
    }

    @Before
    public void clean() {
        // Menus, popups and placement mode left open by an earlier test would otherwise catch this
        // test's keys and taps.
        GameState.closeAll();
        GameState.arena.reset();
        Arena.current = null;
    }

    /** Waits for request type to arrive after the first `from` requests and returns its payload. */
    private static DataInputStream request(final int from, final int type) throws InterruptedException {
        // A one-element array lets the anonymous condition hand back the matching message, since
        // the locals it captures must be final.
        final Object[][] found = new Object[1][];
        assertTrue("request " + type, Host.await(new Host.Condition() {
            public boolean holds() {
                // Scanning starts at from, the received count taken before the action, so an
                // identical request from an earlier step is not mistaken for this one. The first
                // match after from wins.
                for (int i = from; i < client.received.size(); i++) {
                    Object[] r = (Object[]) client.received.elementAt(i);
                    if (((Byte) r[0]).byteValue() == type) {
                        found[0] = r;
                        return true;
                    }
                }
                return false;
            }
        }, 3000));
        // Element 1 of a recorded message is its payload bytes; element 0 is the type as a Byte.
        return new DataInputStream(new ByteArrayInputStream((byte[]) found[0][1]));
    }

    private static boolean popup() throws InterruptedException {
        return Host.await(new Host.Condition() {
            public boolean holds() {
                return GameState.popup instanceof MenuPanel;
            }
        }, 3000);
    }

    /** Shows the world and waits for the player's farm. */
    private static void world() throws InterruptedException {
        BattleScene.start();
        assertTrue(Host.await(new Host.Condition() {
            public boolean holds() {
                // A positive mapWidth shows that a map has arrived, and the state check waits
                // until loading is over.
                return GameStatus.mapWidth > 0 && GameStatus.state != GameStatus.STATE_LOADING;
            }
        }, 3000));
    }

    /** Counts its runs. */
    static final class Count implements Action {
        /**
         * The strip test reads runs to prove which label's action ran and how many times.
         */
        int runs;

        public void execute() {
            runs++;
        }
    }

    @Test
    public void theWorldSceneVisitsFarmsWalksAndKeepsThePlayersPlace() throws Exception {
        BattleScene scene = BattleScene.getInstance();
        BattleScene.start();
        assertSame(scene, GameState.currentScreen);
        // The count is taken before the action so request() skips every earlier message.
        int n = client.received.size();
        new ResumeSessionAction().execute();
        DataInputStream in = request(n, 67);
        // Request 67 holds an int then a byte; resuming sends the player's own id with 0.
        assertEquals(GameMidlet.player.id, in.readInt());
        assertEquals(0, in.readByte());
        assertTrue(Host.await(new Host.Condition() {
            public boolean holds() {
                return GameState.farmId == 0 && GameStatus.mapWidth > 0 && GameState.currentScreen == BattleScene.getInstance();
            }
        }, 3000));
        n = client.received.size();
        new NextAction(scene).execute();
        in = request(n, 67);
        // NextAction sends int 0 and byte 1, and the reply switches farmId to 1.
        assertEquals(0, in.readInt());
        assertEquals(1, in.readByte());
        assertTrue(Host.await(new Host.Condition() {
            public boolean holds() {
                return GameState.farmId == 1;
            }
        }, 3000));

        // The arrow key walks the player on free ground.
        BagItem player = GameMidlet.player;
        player.placeAt(48, 72);
        // The arrow is held for a single tick only; clearing it keeps later frames from walking
        // the player on.
        GameState.pressed[6] = true;
        new TickAction(scene).execute();
        GameState.pressed[6] = false;
        assertTrue(player.posX > 48);

        // The tap left of the menu button opens the world menu.
        Host.tap(GameState.menuButtonPos.x - 10, GameState.menuButtonPos.y + 10);
        assertTrue(GameState.menu.visible);
        new RefreshAction4().execute();
        assertFalse(GameState.menu.visible);

        new SaveAction2(scene).execute();
        // Key 1 is read because farmId is 1 at this point, and the first element of the saved
        // entry is posX.
        assertEquals(player.posX, SaveManager.instance().get(1)[0]);
        ViewportCamera.getInstance().targetX = 5;
        new RefreshAction2().execute();
        // RefreshAction2 moves the camera offset straight to its target.
        assertEquals(ViewportCamera.getInstance().targetX, ViewportCamera.getInstance().offsetX);

        // Leaving saves the place on this farm; coming back puts the player there again.
        player.placeAt(96, 48);
        new SaveAction().execute();
        assertNull(BattleScene.current);
        assertSame(GameMidlet.startScreen, GameState.currentScreen);
        // The position is zeroed first, so a posX of 96 after the restart can only come from the
        // saved entry.
        player.placeAt(0, 0);
        BattleScene.start();
        assertEquals(96, player.posX);
        // Setting current first makes the clear visible as a change to null.
        SessionHolder.current = SessionHolder.getInstance();
        new ClearSessionAction2().execute();
        assertNull(SessionHolder.current);
        assertSame(scene, GameState.currentScreen);

        // The scene stack shows its last screen again (refresh keeps it, resume takes it).
        Scene.getInstance().addScene(scene);
        GameMidlet.startScreen.show();
        new RefreshAction5(Scene.getInstance()).execute();
        assertSame(scene, GameState.currentScreen);
        GameMidlet.startScreen.show();
        new ResumeAction(Scene.getInstance()).execute();
        assertSame(scene, GameState.currentScreen);
        GameMidlet.startScreen.show();
        new ResumeAction(Scene.getInstance()).execute();
        // The one pushed screen has already been taken, so this resume has nothing to show and the
        // start screen stays.
        assertSame(GameMidlet.startScreen, GameState.currentScreen);
    }

    @Test
    public void theLobbysBackLoadsThePlayersFarmWhenNoneIsLoaded() throws Exception {
        // resetGame leaves no farm loaded, which is the case in which BackAction asks for one with
        // the player's own id.
        GameState.resetGame();
        int n = client.received.size();
        new BackAction().execute();
        assertEquals(GameMidlet.player.id, request(n, 67).readInt());
        assertTrue(Host.await(new Host.Condition() {
            public boolean holds() {
                // Plots filling in shows that the farm's contents arrived, not only its size.
                return GameStatus.mapWidth > 0 && GameStatus.plots.size() > 0 && GameState.currentScreen == BattleScene.getInstance();
            }
        }, 3000));
    }

    @Test
    public void walkingKeysStayInTheWorld() throws Exception {
        world();
        BagItem player = GameMidlet.player;
        player.placeAt(48, 72);
        Host.key(2);
        // One frame of Up moves the player 4 pixels, from 72 to 68.
        assertEquals(68, player.posY);
        // Up, then Menu: the menu opens on its first entry, and a held arrow walks no one behind it.
        Host.key(12);
        assertTrue(GameState.menu.visible);
        GameState.pressed[6] = true;
        Host.frames(3);
        GameState.pressed[6] = false;
        // posX stays at 48 across three frames, whereas the single tick in the first test moved
        // the player.
        assertEquals(48, player.posX);
        ScrollMenu.triggerSelection(GameState.menu);
        assertSame(GameState.arena, Arena.current);
        // The closer leaves placement mode so later tests start outside the arena.
        new ForwardToArenaCloser(GameState.arena).execute();
    }

    @Test
    public void tapsOnPlayersAndObjectsSendTheirRequests() throws Exception {
        BattleScene scene = BattleScene.getInstance();
        BattleScene.start();
        BagItem visitor = new BagItem();
        visitor.id = 7;
        visitor.placeAt(200, 100);
        BattleScene.addItem(visitor);
        int n = client.received.size();
        // A tap at y 90, ten pixels above the visitor's y of 100, still selects it.
        scene.tap(200, 90);
        assertTrue(GameState.menu.visible);
        assertSame(visitor, GameMidlet.selectedUnit);
        // One Down picks the second entry, which sends request 63 with the visitor's id.
        Host.key(8);
        ScrollMenu.triggerSelection(GameState.menu);
        assertEquals(7, request(n, 63).readInt());
        assertTrue(popup());
        DataInputStream in;

        // Visiting sends request 67 with the visitor's id 7 and 0, and the reply sets farmId to 7.
        new StartGameAction(scene).execute();
        in = request(n, 67);
        assertEquals(7, in.readInt());
        assertEquals(0, in.readByte());
        assertTrue(Host.await(new Host.Condition() {
            public boolean holds() {
                return GameState.farmId == 7;
            }
        }, 3000));
        // Each answer is a message on the farm.
        new OpenMenuAction2(visitor).execute();
        // Request 61 carries the visitor's id. The scene stays current, and the answer appears as
        // a popup.
        assertEquals(7, request(n, 61).readInt());
        assertSame(scene, GameState.currentScreen);
        assertTrue(popup());
        GameState.closeAll();
        NamedSprite item = new NamedSprite();
        item.refId = 7;
        item.itemId = 100;
        new ShowInfoAction(item).execute();
        in = request(n, 60);
        // Request 60 packs the current farmId, then refId 7, then byte 2.
        assertEquals(GameState.farmId, in.readInt());
        assertEquals(7, in.readInt());
        assertEquals(2, in.readByte());
        assertTrue(popup());
        GameState.closeAll();
        new ShowDialogAction(item).execute();
        in = request(n, 62);
        // Request 62 carries itemId 100, then byte 2.
        assertEquals(100, in.readInt());
        assertEquals(2, in.readByte());
        assertTrue(popup());
        // The visitor is removed because the scene and its units outlast this test.
        BattleScene.removeUser(7);
    }

    @Test
    public void theWorldMenuRunsItsEntries() throws Exception {
        BattleScene.start();
        int n = client.received.size();
        new SendMessageType3Action().execute();
        // Here request() only waits for types 3 and 6; their payloads are not checked.
        request(n, 3);
        assertTrue(popup());
        GameState.closeAll();
        new SendMessageType6Action().execute();
        request(n, 6);
        assertTrue(popup());
        GameState.closeAll();
        new ShowMainMenuAction2().execute();
        // Three Downs from the first entry land on the fourth, which asks for type 69.
        for (int i = 0; i < 3; i++) {
            Host.key(8);
        }
        ScrollMenu.triggerSelection(GameState.menu);
        request(n, 69);
        // The quests come as a list: its strip has no label of its own.
        assertTrue(Host.await(new Host.Condition() {
            public boolean holds() {
                // "".equals is false for a null text, so the wait needs a popup whose centre text
                // is set and empty.
                return GameState.popup != null && "".equals(GameState.popup.centerCommand.text);
            }
        }, 3000));
        GameState.closeAll();
        new ShowMainMenuAction2().execute();
        // Without any moves, the first entry opens the arena as the current screen; the closer
        // brings back the world scene.
        ScrollMenu.triggerSelection(GameState.menu);
        assertSame(GameState.arena, Arena.current);
        assertSame(GameState.arena, GameState.currentScreen);
        new ForwardToArenaCloser(GameState.arena).execute();
        assertNull(Arena.current);
        assertSame(BattleScene.getInstance(), GameState.currentScreen);
    }

    @Test
    public void placementAddsMovesTurnsAndDeletesUnits() throws Exception {
        Arena a = GameState.arena;
        world();
        // Tiles are 24 pixels, so a player at 48,48 puts new units on tile 2,2 (48 / 24 = 2).
        GameMidlet.player.placeAt(48, 48);
        new UpdateScreenAction(a).execute();
        assertSame(a, GameState.currentScreen);
        int n = client.received.size();
        new PostMessageAction(a, new ArenaItem(100, "Nước"), "Nước").execute();
        DataInputStream in = request(n, 65);
        assertEquals(100, in.readInt());
        // Request 65 holds the item id 100, then the short 2.
        assertEquals(2, in.readShort());
        ActiveUnit u = a.unitAt(2, 2);
        assertNotNull(u);

        // Picked up, carried two tiles right and put down: a building lands one pixel lower.
        new PurchaseSelectionAction(a, u.level, u).execute();
        // Picking the unit up turns the right soft key into the put-down command.
        assertTrue(a.rightCommand.action instanceof PlayerCommandAction);
        Host.key(6);
        Host.key(6);
        // Two Rights carry the unit from column 2 to 4, and key 13 (code -7) puts it down.
        Host.key(13);
        in = request(n, 64);
        assertEquals(100, in.readInt());
        // After the id, request 64 holds the old column and row and then the new ones: (2,2) to
        // (4,2).
        assertEquals(2, in.readShort());
        assertEquals(2, in.readShort());
        assertEquals(4, in.readShort());
        assertEquals(2, in.readShort());
        assertEquals(4 * 24, u.posX);
        // Row 2 times 24 plus 1 gives 49.
        assertEquals(2 * 24 + 1, u.posY);
        assertSame(u, a.unitAt(4, 2));

        new ToggleStateAction(a, u).execute();
        assertEquals(0, u.level);
        Arena.setCursorX(a, 0);
        new SecondForwardAction(a).execute();
        // The cursor comes back to 4, the unit's column, and the player moves with it to 4 * 24 =
        // 96.
        assertEquals(4, Arena.cursorX(a));
        assertEquals(4 * 24, GameMidlet.player.posX);
        new FlushAction(a).execute();
        assertEquals(0, Arena.moveCount(a));
        GameMidlet.player.placeAt(24, 24);
        new RefreshAction(a).execute();
        // The cursor is derived from the player: 24 / 24 gives column 1.
        assertEquals(1, Arena.cursorX(a));
        new ForwardAction(a).execute();
        assertEquals(4, Arena.cursorX(a));
        Arena.select(a, 0);
        new ForwardToArenaClearer(a).execute();
        assertNull(Arena.selected(a));
        Arena.select(a, 0);
        new ToggleStateAction2(a).execute();
        in = request(n, 68);
        assertEquals(100, in.readInt());
        assertEquals(4, in.readShort());
        assertNull(a.unitAt(4, 2));
        assertSame(a, Arena.current);

        // With nothing selected, accepting leaves placement mode; so does the deleter's no-op.
        new ForwardToArenaDeleter(a).execute();
        new ResetScreenAction(a).execute();
        // After the reset the cursor is -1, so nothing is selected.
        assertEquals(-1, Arena.cursorX(a));
        new ToggleStateAction2(a).execute();
        assertNull(Arena.current);
        assertSame(BattleScene.getInstance(), GameState.currentScreen);
    }

    @Test
    public void theSelectedOneOfTwoLikeUnitsIsMoved() throws Exception {
        Arena a = GameState.arena;
        world();
        GameMidlet.player.placeAt(48, 48);
        new UpdateScreenAction(a).execute();
        new PostMessageAction(a, new ArenaItem(100, "Nước"), "Nước").execute();
        // Both units have id 100: the first on column 2, the second on column 4 after the cursor
        // moves.
        Arena.setCursorX(a, 4);
        new PostMessageAction(a, new ArenaItem(100, "Nước"), "Nước").execute();
        ActiveUnit second = a.unitAt(4, 2);
        Host.key(5);
        // FIRE and then the first menu entry pick up the unit under the cursor, which is the
        // second one.
        ScrollMenu.triggerSelection(GameState.menu);
        int n = client.received.size();
        Host.key(8);
        // Down then put-down moves it from (4,2) to (4,3), while the unit at (2,2) stays. This
        // shows the request names the selected unit by its coordinates.
        Host.key(13);
        DataInputStream in = request(n, 64);
        assertEquals(100, in.readInt());
        assertEquals(4, in.readShort());
        assertEquals(2, in.readShort());
        assertEquals(4, in.readShort());
        assertEquals(3, in.readShort());
        assertSame(second, a.unitAt(4, 3));
        assertNotNull(a.unitAt(2, 2));
        new ForwardToArenaCloser(a).execute();
    }

    @Test
    public void aUnitIsNotPutWhereOneOfItsKeyStands() throws Exception {
        Arena a = GameState.arena;
        world();
        GameMidlet.player.placeAt(48, 48);
        new UpdateScreenAction(a).execute();
        new PostMessageAction(a, new ArenaItem(9001, "Đá"), "Đá").execute();
        Arena.setCursorX(a, 3);
        // Unit 9001 stands on column 2 and unit 9002 on column 3.
        new PostMessageAction(a, new ArenaItem(9002, "Cây"), "Cây").execute();
        ActiveUnit second = a.unitAt(3, 2);
        new PurchaseSelectionAction(a, second.level, second).execute();
        int n = client.received.size();
        Host.key(4);
        Host.key(13);
        // Carrying the second unit left onto column 2 and putting it down sends nothing. The unit
        // stays selected on column 3 and the put-down command is still offered.
        assertEquals(n, client.received.size());
        assertEquals(3, Arena.selected(a).x);
        assertTrue(a.rightCommand.action instanceof PlayerCommandAction);
        new ThirdForwardAction(a).execute();
        // ThirdForwardAction then sends request 64 and leaves placement mode.
        request(n, 64);
        assertNull(Arena.current);
    }

    @Test
    public void messagesAndTheHudShowTheirText() throws Exception {
        new MessageAction("Chú ý").execute();
        assertTrue(GameState.popup instanceof MenuPanel);
        GameState.closeAll();
        new ShowMessageTask("Xin chào").execute();
        assertTrue(GameState.popup instanceof MenuPanel);
        new ShowGameAction().execute();
        // ShowGameAction closes the popup that ShowMessageTask opened.
        assertNull(GameState.popup);
        new SetTextTask("12:00").execute();
        assertEquals("12:00", Hud.text);
        // SetTextTask stores the text and also marks the hud dirty.
        assertTrue(GameState.hud.dirty);
    }

    @Test
    public void theMessageBoxStripWrapsAndRunsTheLabelTapped() throws Exception {
        Count[] runs = {new Count(), new Count(), new Count()};
        Vector v = new Vector();
        for (int i = 0; i < 3; i++) {
            v.addElement(new TextButton("Mục " + i, runs[i]));
        }
        TextButton hint = new TextButton("", null);
        MenuPanel panel = new MenuPanel();
        panel.open("Chọn", hint, v);
        GameState.popup = panel;
        Host.key(4);
        // Left from the first label wraps to the last one, runs[2], and Right from there wraps
        // back to runs[0].
        assertSame(runs[2], hint.action);
        Host.key(6);
        assertSame(runs[0], hint.action);
        // y puts the taps on the strip's row, derived from the screen height, the bottom bar, the
        // screen offset and the scale.
        int y = GameState.screenHeight - GameState.bottomBarHeight - 10 - BaseScreen.screenOffsetY - 18 * DisplayScale.scale + 4 + BaseScreen.screenOffsetY / 2;
        // A tap 45 pixels in from the left edge chooses the third label without running it, and
        // the panel stays open.
        Host.tap(GameState.centerX - GameState.screenWidth / 2 + 45, y);
        assertSame(runs[2], hint.action);
        assertSame(panel, GameState.popup);
        // A tap at the centre runs the chosen label once and closes the panel; the first label
        // never runs.
        Host.tap(GameState.centerX, y);
        assertEquals(1, runs[2].runs);
        assertEquals(0, runs[0].runs);
        assertNull(GameState.popup);
    }

    @Test
    public void loggingOutResetsTheSessionThenTheGame() throws Exception {
        BattleScene.start();
        // An entry is saved under key 5 so that its removal shows the logout cleared saved places.
        SaveManager.instance().put(5, 1, 2);
        int n = client.received.size();
        new OpenMenuAction3().execute();
        assertTrue(GameState.popup instanceof MenuPanel);
        Host.key(5);
        // FIRE confirms the logout, which sends request 11 carrying int 0.
        assertEquals(0, request(n, 11).readInt());
        assertSame(GameMidlet.startScreen, GameState.currentScreen);
        assertNull(BattleScene.current);
        assertNull(SaveManager.instance().get(5));
        assertEquals(0, BaseScreen.overlayVisible);

        BattleScene.start();
        GameState.showMessage("x");
        new ReturnToTitleAction().execute();
        assertNull(GameState.popup);
        // Returning to the title closes the message but leaves the world scene showing.
        assertSame(BattleScene.getInstance(), GameState.currentScreen);
        GameState.showMessage("x");
        new ExitToMenuAction().execute();
        assertNull(GameState.popup);
        new ResetAction().execute();
        new ResumeGameAction2().execute();
        assertSame(GameMidlet.startScreen, GameState.currentScreen);
        SessionState state = new SessionState();
        new ResetStateTask(state).execute();
        // ResetStateTask sets the session state to -1.
        assertEquals(-1, state.state);
        new ResetGameTask().execute();
        // ResetGameTask leaves the MIDlet state at 8.
        assertEquals(8, GameMidlet.state);
    }
}
