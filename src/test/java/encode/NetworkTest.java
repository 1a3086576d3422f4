/*
 * Exercises the client's network layer against a GameServer on a free port, whose number is passed
 * to the client through the game.port system property. connect() reconnects the way the start does
 * through ReturnToMenuAction and returns the server's newest Client, and request() checks a
 * recorded request's type and opens its payload. Replies and Display.setCurrent take effect on
 * later frames, so every check polls a Condition through Host.await.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameMidlet;
import encode.main.GameState;
import encode.main.Host;
import server.Client;
import server.GameServer;

public class NetworkTest {
    private static GameServer server;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        // Port 0 lets the system pick a free port; getPort returns the real one, which is
        // published so the client's connect reaches this server.
        server = new GameServer(0).start();
        System.setProperty("game.port", String.valueOf(server.getPort()));
    }

    /** Holds once the stand-in has accepted a new client and read n requests from it. */
    static final class Received implements Host.Condition {
        /**
         * clients is the count noted before connecting; the condition needs a newer client that
         * has read at least n requests.
         */
        private final int clients, n;

        Received(int clients, int n) {
            this.clients = clients;
            this.n = n;
        }

        public boolean holds() {
            // last() is the newest client, so requests read from earlier links are not counted.
            return server.clients.size() > clients && last().received.size() >= n;
        }
    }

    static final class PopupShown implements Host.Condition {
        public boolean holds() {
            return GameState.popup != null;
        }
    }

    /** Holds once the display shows displayable, or any Form when displayable is null (setCurrent takes effect later). */
    static final class Shown implements Host.Condition {
        private final Object displayable;

        Shown(Object displayable) {
            this.displayable = displayable;
        }

        public boolean holds() {
            Displayable now = Display.getDisplay(GameMidlet.instance).getCurrent();
            return displayable == null ? now instanceof Form : now == displayable;
        }
    }

    private static Client last() {
        // Clients are appended as the server accepts them, so the last element is the most recent
        // link.
        return (Client) server.clients.lastElement();
    }

    /** Connects the way the start does and returns the stand-in's side of the new link. */
    private static Client connect() throws Exception {
        int before = server.clients.size();
        new ReturnToMenuAction().execute();
        // The hello is this link's first request, so waiting for one request confirms the
        // connection.
        assertTrue(Host.await(new Received(before, 1), 3000));
        return last();
    }

    private static DataInputStream request(Client c, int index, int type) {
        Object[] r = (Object[]) c.received.elementAt(index);
        // The type is checked first, so reading the wrong request fails on its type rather than on
        // a later decode.
        assertEquals(type, ((Byte) r[0]).byteValue());
        return new DataInputStream(new ByteArrayInputStream((byte[]) r[1]));
    }

    @Test
    public void connectingSendsTheHelloAndShowsTheStartScreen() throws Exception {
        Client c = connect();
        // The hello is request type -27 with an empty payload.
        assertEquals(0, request(c, 0, -27).available());
        assertSame(GameMidlet.startScreen, GameState.currentScreen);
    }

    @Test
    public void aReplyReachesTheRegisteredHandler() throws Exception {
        connect();
        GameMessageHandler.register();
        // The registered handler and closed layers ensure any popup that appears comes from the
        // reply.
        GameState.closeAll();
        // The stand-in answers the friends request with 69, a text the world's handler shows.
        new SendMessageType3Action().execute();
        assertTrue(Host.await(new PopupShown(), 3000));
    }

    @Test
    public void aRefusedLinkIsReportedAndADeliberateCloseIsNot() throws Exception {
        connect();
        GameState.closeAll();
        ServerLink.getInstance().close();
        // A deliberate close must show no popup within a second.
        assertFalse(Host.await(new PopupShown(), 1000));

        ServerSocket gone = new ServerSocket(0);
        // Binding and then closing a socket leaves a port with nothing listening, so the connect
        // is refused and the failure popup should appear.
        gone.close();
        System.setProperty("game.port", String.valueOf(gone.getLocalPort()));
        try {
            NetworkService.getInstance().connect();
            assertTrue(Host.await(new PopupShown(), 3000));
        } finally {
            // The real port is restored in finally so later tests still reach the server.
            System.setProperty("game.port", String.valueOf(server.getPort()));
        }
    }

    @Test
    public void theTextFormKeepsEmptyInputAndSendsANumberIntact() throws Exception {
        Client c = connect();
        new OpenTextInputAction().execute();
        assertTrue(Host.await(new Shown(null), 2000));
        Form form = (Form) Display.getDisplay(GameMidlet.instance).getCurrent();
        // The form's listener and commands are reached through non-public Displayable methods by
        // reflection, and the OK command is found by its type.
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        listener.setAccessible(true);
        commands.setAccessible(true);
        Command ok = null;
        Vector v = (Vector) commands.invoke(form);
        for (int i = 0; i < v.size(); i++) {
            if (((Command) v.elementAt(i)).getCommandType() == Command.OK) {
                ok = (Command) v.elementAt(i);
            }
        }
        assertNotNull(ok);
        CommandListener l = (CommandListener) listener.invoke(form);

        l.commandAction(ok, form);
        // OK with an empty field keeps the form: the canvas does not come back within 500 ms.
        assertFalse(Host.await(new Shown(GameState.canvas), 500));

        ((TextField) form.get(0)).setString("0912345678");
        l.commandAction(ok, form);
        assertTrue(Host.await(new Shown(GameState.canvas), 2000));
        // size() - 1 always makes the newest client count, so this waits for c to have read two
        // requests.
        assertTrue(Host.await(new Received(server.clients.size() - 1, 2), 3000));
        DataInputStream in = request(c, 1, 2);
        assertEquals("0912345678", in.readUTF());
        // The number is the second request, type 2, sent as one UTF string with nothing after it.
        assertEquals(0, in.available());
    }
}
