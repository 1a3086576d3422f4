/*
 * Spins the roulette once against a local server: the wheel is started over GameMenu with value 3,
 * and a held and then released fire key is simulated through the keys, pressed and released
 * arrays. The test reads the stop request the release sends, waits for the centre command to go
 * from collect to done, and then checks that the rewards are on screen, raised the player's stats
 * and that the done key returns to the parent.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.GameMidlet;
import encode.main.GameState;
import encode.main.Host;
import server.Client;

public class RouletteTest {
    private static Client client;

    @BeforeClass
    public static void start() throws Exception {
        client = RechargeTest.connect();
    }

    /** Holds once the wheel offers its command named label. */
    static final class Offers implements Host.Condition {
        private final String label;

        Offers(String label) {
            this.label = label;
        }

        public boolean holds() {
            TextButton c = RouletteScreen.getInstance().centerCommand;
            return c != null && c.text.equals(label);
        }
    }

    @Test
    public void aHeldAndReleasedChargeSpinsToTheServersRewards() throws Exception {
        BaseScreen parent = GameMenu.getInstance();
        BagItem player = GameMidlet.player;
        // The sum of stats[0], xp and stats[2] is the figure the rewards must raise.
        int before = player.stats[0] + player.xp + player.stats[2];
        // The short 3 passed here comes back as the first field of the stop request.
        RouletteScreen.getInstance().start(parent, (short) 3);
        int sent = client.received.size();

        // The fire key held for 21 frames, as the canvas records a press and a release.
        GameState.keys[5] = GameState.pressed[5] = true;
        // The frames run with pressed[5] set, which is how the charge builds up.
        Host.frames(21);
        GameState.pressed[5] = false;
        GameState.released[5] = true;
        Host.frame();
        assertTrue(Host.await(new RechargeTest.Sent(sent + 1), 3000));
        Object[] r = (Object[]) client.received.elementAt(sent);
        assertEquals(ShopManager.ROULETTE, ((Byte) r[0]).byteValue());
        DataInputStream stop = new DataInputStream(new ByteArrayInputStream((byte[]) r[1]));
        assertEquals(3, stop.readShort());
        // 20 frames charge 3 degrees each; the release frame winds one step back before it sends.
        assertEquals(57, stop.readInt());

        assertTrue(Host.await(new Offers(Strings.COLLECT), 3000));
        // The wait for the done command is twenty seconds because the wheel has to finish spinning
        // before it offers it.
        assertTrue(Host.await(new Offers(Strings.DONE), 20000));
        // The rewards sit on the wheel's rim, inside the screen.
        java.lang.reflect.Field f = RouletteScreen.class.getDeclaredField("rewards");
        f.setAccessible(true);
        // rewards is private and read by reflection; each reward's y must lie above the screen's
        // bottom edge.
        java.util.Vector rewards = (java.util.Vector) f.get(RouletteScreen.getInstance());
        for (int i = 0; i < rewards.size(); i++) {
            assertTrue(((RewardEntry) rewards.elementAt(i)).y < GameState.height);
        }
        // Key 5 runs the done command, which must return to the parent screen.
        Host.key(5);
        assertSame(parent, GameState.currentScreen);
        assertTrue(player.stats[0] + player.xp + player.stats[2] > before);
    }
}
