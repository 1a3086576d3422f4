/*
 * Tests the recharge panel against a local server. open() shows GameMenu, runs OpenRechargeAction
 * and waits until RechargeScreen.instance is current, which happens once the options arrive. Rows
 * are MenuEntry values whose value text decides what buying them does; buy() closes layers,
 * focuses a row and presses key 12. Requests are read from the static client by index, and Refused
 * waits for the server's refusal text in the message box. RouletteTest reuses connect() and Sent.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameMidlet;
import encode.main.GameState;
import encode.main.Host;
import server.Client;

public class RechargeTest {
    private static Client client;

    /** Starts a stand-in, connects to it and gives the world a player named "an". */
    static Client connect() throws Exception {
        client = Host.connect();
        // The player's name "an" is what the recharge link is expected to carry.
        GameMidlet.player.setName("an");
        return client;
    }

    @BeforeClass
    public static void start() throws Exception {
        client = connect();
    }

    /** Holds once the stand-in has read n requests from the client. */
    static final class Sent implements Host.Condition {
        private final int n;

        Sent(int n) {
            this.n = n;
        }

        public boolean holds() {
            // The count includes every request on the link, so callers pass the size they noted
            // before acting plus the number expected.
            return client.received.size() >= n;
        }
    }

    /** Holds once the message box tells the stand-in's refusal. */
    static final class Refused implements Host.Condition {
        public boolean holds() {
            String text = popupText();
            // A refusal is recognised by a fixed phrase inside the title, not by the whole text.
            return text != null && text.indexOf("chưa thanh toán") != -1;
        }
    }

    static final class PanelShown implements Host.Condition {
        public boolean holds() {
            return GameState.currentScreen == RechargeScreen.instance;
        }
    }

    /** The text of the open message box, or null. */
    static String popupText() {
        try {
            if (!(GameState.popup instanceof MenuPanel)) {
                return null;
            }
            Field title = MenuPanel.class.getDeclaredField("title");
            title.setAccessible(true);
            return (String) title.get(GameState.popup);
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    private static DataInputStream request(int index, int type) {
        Object[] r = (Object[]) client.received.elementAt(index);
        assertEquals(type, ((Byte) r[0]).byteValue());
        return new DataInputStream(new ByteArrayInputStream((byte[]) r[1]));
    }

    /** The world menu's entry asks for the options; the panel opens when they arrive. */
    private static RechargeScreen open() throws Exception {
        // The state is reset to 0 before the menu is shown, so the action starts from a known
        // state.
        GameStatus.state = 0;
        GameMenu.getInstance().show();
        new OpenRechargeAction().execute();
        assertTrue(Host.await(new PanelShown(), 3000));
        return RechargeScreen.instance;
    }

    private static MenuEntry entry(String subtitle, String value) {
        MenuEntry e = new MenuEntry();
        e.title = value;
        e.subtitle = subtitle;
        e.value = value;
        return e;
    }

    /** Runs the left soft key (buy) on row i. */
    private static void buy(RechargeScreen screen, int i) {
        // Layers are closed first so key 12 reaches the panel and not a popup left by an earlier
        // step.
        GameState.closeAll();
        screen.focusIndex = i;
        Host.key(12);
    }

    @Test
    public void theValueMarkersAreCheckedLinkCardTokenThenPlainCode() throws Exception {
        RechargeScreen screen = open();
        Vector items = new Vector();
        // Row kinds in order: a link with a user placeholder, a card marker followed by a token
        // marker, a token marker alone, and a plain value whose subtitle holds a code.
        items.addElement(entry("", "http://pay/napthe:VT?u=%user%"));
        items.addElement(entry("", "napthe:VT ServerNap:t1"));
        items.addElement(entry("", "ServerNap:t1"));
        items.addElement(entry("C42", "plain"));
        screen.setItems(items);
        int sent = client.received.size();

        buy(screen, 0);
        // Row 0 only asks whether to open the link.
        assertEquals(Strings.openLinkPrompt, popupText());
        buy(screen, 1);
        assertTrue(screen.rightCommand.action instanceof SubmitCardAction);
        Host.key(12);
        // The card marker wins over the token on row 1: the card form opens, and pressing key 12
        // again sends nothing.
        assertEquals(sent, client.received.size());

        buy(screen, 2);
        assertTrue(Host.await(new Sent(sent + 1), 3000));
        // Row 2 sends request -76 carrying the text after the token marker.
        assertEquals("t1", request(sent, -76).readUTF());
        assertTrue(Host.await(new Refused(), 3000));
        buy(screen, 3);
        assertTrue(Host.await(new Sent(sent + 2), 3000));
        // Row 3 sends request -91 with the subtitle, not the value.
        assertEquals("C42", request(sent + 1, -91).readUTF());
        assertTrue(Host.await(new Refused(), 3000));
        new CloseRechargeAction(screen).execute();
        // Closing the panel returns to GameMenu.
        assertSame(GameMenu.getInstance(), GameState.currentScreen);
    }

    @Test
    public void anAmountIsSentOnlyForANumber() throws Exception {
        RechargeScreen screen = open();
        GameState.closeAll();
        int sent = client.received.size();
        GameState.inputField.setText("abc");
        new SubmitNumberAction(screen).execute();
        // Non-numeric text sends nothing and opens no popup.
        assertNull(GameState.popup);
        GameState.inputField.setText("50");
        new SubmitNumberAction(screen).execute();
        assertTrue(Host.await(new Sent(sent + 1), 3000));
        // The amount goes as a single int in request -104.
        assertEquals(50, request(sent, -104).readInt());
        assertTrue(Host.await(new Refused(), 3000));
        new CloseRechargeAction(screen).execute();
    }

    @Test
    public void theLinkCarriesThePlayersName() throws Exception {
        RechargeScreen screen = open();
        buy(screen, 0);
        Field items = MenuPanel.class.getDeclaredField("items");
        items.setAccessible(true);
        // The confirm popup's first button holds an OpenUrlAction, whose private url must contain
        // the server's link with the player's name in place of the placeholder.
        Action ok = ((TextButton) ((Vector) items.get(GameState.popup)).elementAt(0)).action;
        Field url = OpenUrlAction.class.getDeclaredField("url");
        url.setAccessible(true);
        assertEquals("http://localhost/nap?user=an", url.get(ok));
        new CloseRechargeAction(screen).execute();
    }

    @Test
    public void afterTheCardFormTheKeysMoveFromTheFocusedRow() throws Exception {
        RechargeScreen screen = open();
        // This test uses the server's own rows: key 8 moves to row 1 and key 12 opens its card
        // form.
        Host.key(8);
        Host.key(12);
        assertTrue(screen.rightCommand.action instanceof SubmitCardAction);
        Host.key(12);
        Host.key(8);
        assertEquals(2, screen.focusIndex);
        // After the second key 12, key 8 moves on from the focused row to row 2, which has no
        // right command, and key 2 goes back to row 1.
        assertNull(screen.rightCommand);
        Host.key(2);
        assertEquals(1, screen.focusIndex);
        new CloseRechargeAction(screen).execute();
    }

    @Test
    public void theCardFormNamesAnEmptyFieldAndTheCardIsRefusedUnpaid() throws Exception {
        RechargeScreen screen = open();
        buy(screen, 1);
        int sent = client.received.size();
        Host.key(13);
        // Key 13 with both fields empty names the first field.
        assertEquals(Strings.cardTexts[0], popupText());
        GameState.closeAll();
        Host.key(1);
        Host.key(3);
        Host.key(13);
        // After 1 and 3 are typed into the first field, key 13 names the second one.
        assertEquals(Strings.cardTexts[1], popupText());
        GameState.closeAll();
        Host.key(8);
        Host.key(7);
        // Key 8 moves to the second field and 7 is typed; nothing has been sent yet.
        assertEquals(sent, client.received.size());

        Host.key(13);
        assertTrue(Host.await(new Sent(sent + 1), 3000));
        // Request -100 carries three UTF strings: the provider from the row's marker, the code and
        // the serial.
        DataInputStream card = request(sent, -100);
        assertEquals("VT", card.readUTF());
        assertEquals("13", card.readUTF());
        assertEquals("7", card.readUTF());
        assertTrue(Host.await(new Refused(), 3000));
        // The refusal text starts by repeating the card's provider, code and serial.
        assertTrue(popupText().startsWith("Thẻ VT mã 13 seri 7:"));
        new CloseRechargeAction(screen).execute();
    }
}
