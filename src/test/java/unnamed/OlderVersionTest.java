/*
 * Starts a local game server, points the client at its port, connects, and waits for the client's
 * first -27 request. The tests then drive the message router, the farm tasks, a text-entry form
 * and CityScreen, and check flags, screen state and the requests the server recorded. The server
 * and the newest client's received list are shared by every test, and earlier requests stay in
 * that list. So tests count the requests of a type before acting and then wait for one or more
 * beyond that count. Display changes run on another thread, so Host.await polls a condition up to
 * a timeout instead of checking once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import encode.BagItem;
import encode.ClearWeedsTask;
import encode.FeedAction;
import encode.Fertilizer;
import encode.HarvestAction;
import encode.ItemBuyer;
import encode.Listener;
import encode.Message;
import encode.MessageRouter;
import encode.NetworkService;
import encode.WaterTask;
import encode.main.GameMidlet;
import encode.main.GameState;
import encode.main.Host;
import server.Client;
import server.GameServer;

/**
 * The older version's classes as the program runs them: Menus on the reply path, its tasks, its
 * text form and CityScreen's own rules.
 */
public class OlderVersionTest {
    private static GameServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the server choose a free port; the property is set from getPort before
        // Host.start and connect run.
        server = new GameServer(0).start();
        System.setProperty("game.port", String.valueOf(server.getPort()));
        Host.start();
        NetworkService.getInstance().connect();
        // Up to 3000 ms for the first -27 request, so every later test finds at least one client
        // in server.clients.
        assertTrue(Host.await(new Received((byte) -27, 1), 3000));
    }

    /** Holds once the newest client has sent n requests of a type. */
    static final class Received implements Host.Condition {
        private final byte type;
        private final int n;

        Received(byte type, int n) {
            this.type = type;
            this.n = n;
        }

        public boolean holds() {
            // The size check comes first because requests calls lastElement, which throws on an
            // empty Vector.
            return server.clients.size() > 0 && requests(type).size() >= n;
        }
    }

    /** The payloads of the newest client's requests of a type, in order. */
    static Vector requests(byte type) {
        Vector found = new Vector();
        // Only the newest client's requests are read; each entry is an Object[] holding a Byte
        // type at 0 and the payload at 1.
        Vector all = ((Client) server.clients.lastElement()).received;
        for (int i = 0; i < all.size(); i++) {
            Object[] r = (Object[]) all.elementAt(i);
            if (((Byte) r[0]).byteValue() == type) {
                found.addElement(r[1]);
            }
        }
        return found;
    }

    /** Holds once the phone shows d (the display changes on its own thread). */
    static final class Shown implements Host.Condition {
        private final Displayable d;

        Shown(Displayable d) {
            this.d = d;
        }

        public boolean holds() {
            // Identity comparison: a different Displayable of the same kind does not count.
            return Display.getDisplay(GameMidlet.instance).getCurrent() == d;
        }
    }

    /** Keeps the types of the replies the router hands on. */
    static final class Recorder implements Listener {
        final Vector types = new Vector();

        public void handle(Message m) {
            types.addElement(new Byte(m.type));
        }
    }

    @Test
    public void repliesReleaseTheFarmTasksWaitsByTypeAndGoOnToTheHandler() {
        MessageRouter router = MessageRouter.getInstance();
        // The current handler is saved here and restored in finally, so later tests see the router
        // as it was.
        Listener before = router.handler;
        Recorder recorder = new Recorder();
        router.handler = recorder;
        try {
            // Chained assignment: all three flags end up true.
            WaterTask.actionPending = ClearWeedsTask.actionPending = Fertilizer.busy = true;
            ItemBuyer.isBuying = FeedAction.running = HarvestAction.running = true;
            // Type 65 must clear five of the six flags; HarvestAction.running stays set until type
            // 66 arrives.
            router.handle(new Message((byte) 65, new byte[0]));
            assertFalse(WaterTask.actionPending || ClearWeedsTask.actionPending || Fertilizer.busy
                    || ItemBuyer.isBuying || FeedAction.running);
            assertTrue(HarvestAction.running);
            router.handle(new Message((byte) 66, new byte[0]));
            assertFalse(HarvestAction.running);
            // Menus keeps 72 to itself; the router still hands it on, once.
            router.handle(new Message((byte) 72, new byte[0]));
            assertEquals("[65, 66, 72]", recorder.types.toString());
        } finally {
            router.handler = before;
        }
    }

    @Test
    public void resetTaskMarksTheSharedStateReset() {
        Field field = new Field();
        // Any value other than -1 works here, so the assertion shows that execute wrote the reset
        // mark.
        field.state = 4;
        new ResetTask(field).execute();
        assertEquals(-1, field.state);
    }

    @Test
    public void theTextFormKeepsEmptyInputAndSendsText() throws Exception {
        Command ok = new Command("OK", Command.OK, 1);
        TextField field = new TextField("", "", 20, TextField.ANY);
        Form form = new Form("");
        form.append(field);
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
        assertTrue(Host.await(new Shown(form), 3000));
        TextInputListener listener = new TextInputListener(ok, field);
        // Type-2 requests from earlier tests stay in the list; the wait below targets this count
        // plus one.
        int sent = requests((byte) 2).size();

        listener.commandAction(ok, form);
        // With an empty field the canvas must not appear, so a 500 ms wait is expected to time
        // out.
        assertFalse(Host.await(new Shown(GameState.canvas), 500));

        field.setString("0912345678");
        listener.commandAction(ok, form);
        assertTrue(Host.await(new Shown(GameState.canvas), 3000));
        assertTrue(Host.await(new Received((byte) 2, sent + 1), 3000));
        // The payload starts with a readUTF string: a two-byte length followed by the text.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) requests((byte) 2).lastElement()));
        assertEquals("0912345678", in.readUTF());
    }

    @Test
    public void applyOrderTellsPosesFromEmotes() {
        Avatar avatar = new Avatar();
        avatar.id = 77;
        World.addCharacter(avatar);
        try {
            // Here 105 sets both defaultPose and pose to 5. The later 3 sets only emote and leaves
            // defaultPose at 5.
            CityScreen.applyOrder(77, (byte) 105);
            assertEquals(5, avatar.defaultPose);
            assertEquals(5, avatar.pose);
            CityScreen.applyOrder(77, (byte) 3);
            assertEquals(3, avatar.emote);
            assertEquals(5, avatar.defaultPose);
        } finally {
            World.entities.removeElement(avatar);
        }
    }

    @Test
    public void openSectionAsksForTheSectionOfEachEntry() throws Exception {
        // Entry i is the second byte expected for pendingSection i. For example, i = 1 must send
        // {3, 7}.
        byte[] sections = {3, 7, 1, 5, 0};
        for (int i = 0; i < sections.length; i++) {
            int sent = requests((byte) -115).size();
            CityScreen.pendingSection = (byte) i;
            CityScreen.openSection();
            assertTrue(Host.await(new Received((byte) -115, sent + 1), 3000));
            byte[] request = (byte[]) requests((byte) -115).lastElement();
            assertEquals(3, request[0]);
            assertEquals(sections[i], request[1]);
        }
    }

    @Test
    public void aPendingActionRefusesAnotherUntilCancelled() throws Exception {
        BagItem player = GameMidlet.player;
        GameMidlet.player = new Avatar();
        try {
            CityScreen screen = CityScreen.getInstance();
            // Cleared first so the first setPendingAction below is taken whatever earlier tests
            // left.
            CityScreen.pendingAction = -1;
            int sent = requests((byte) -115).size();
            screen.setPendingAction((byte) 2);
            // Refused while action 2 is still pending; onCancel must clear it before 3 is
            // accepted.
            screen.setPendingAction((byte) 3);
            assertEquals(2, CityScreen.pendingAction);
            screen.onCancel();
            assertEquals(-1, CityScreen.pendingAction);
            screen.setPendingAction((byte) 3);
            assertEquals(3, CityScreen.pendingAction);
            // Two screen requests and the cancel's; they must land before another test counts.
            assertTrue(Host.await(new Received((byte) -115, sent + 3), 3000));
        } finally {
            // Pending action, player and open screens are put back even if an assertion fails.
            CityScreen.pendingAction = -1;
            GameMidlet.player = player;
            GameState.closeAll();
        }
    }
}
