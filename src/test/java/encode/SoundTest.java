/*
 * Checks the sound features through the headless emulator. The tests read SoundPlayer's private
 * player by reflection, and they wait, running frames, until a player other than the one they saw
 * before appears. Only then do they check its state, the volume and the last message the server
 * side received. Each test starts with sound unmuted and the game menu shown, because the muted
 * flag is static and shared between tests.
 */
package encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import encode.main.Host;
import server.Client;

public class SoundTest {
    private static Client client;

    @BeforeClass
    public static void start() throws Exception {
        client = RechargeTest.connect();
    }

    /** Other tests' taps may have left the sound muted. */
    @Before
    public void unmute() {
        AudioService.muted = false;
        GameMenu.getInstance().show();
    }

    /** The emulator's player SoundPlayer last created. */
    private static Player player() throws Exception {
        // Reflection reads the private field because the tests compare Player identity.
        // getDeclaredField finds only fields declared on SoundPlayer itself.
        Field f = SoundPlayer.class.getDeclaredField("player");
        f.setAccessible(true);
        return (Player) f.get(SoundPlayer.instance);
    }

    /** Holds once SoundPlayer has made a player other than old (the arrived sound's). */
    static final class NewPlayer implements Host.Condition {
        private final Player old;

        NewPlayer(Player old) {
            this.old = old;
        }

        public boolean holds() {
            try {
                return player() != null && player() != old;
            } catch (Exception e) {
                // Any reflection failure counts as not holding yet, so await keeps polling until
                // its timeout instead of throwing.
                return false;
            }
        }
    }

    @Test
    public void theSoundMenuFetchesTheLevelsSoundAndPlaysItAtTheChosenVolume() throws Exception {
        // The world menu's sound entry, then the panel's sound choice, then "Bật" for scene state 3.
        int state = GameStatus.state;
        // State 3 is set only for the two FIRE presses and is put back before the wait, so later
        // steps and tests see the original state.
        GameStatus.state = 3;
        Player old = player();
        new ResetAudioAction().execute();
        Host.key(5);
        Host.key(5);
        GameStatus.state = state;
        // A player different from old shows that a sound was fetched and a new player made, not
        // that the earlier player is still present.
        assertTrue(Host.await(new NewPlayer(old), 3000));
        Thread.sleep(100);
        Object[] r = (Object[]) client.received.lastElement();
        // The last message received should be type -102, and the first byte of its payload should
        // be 3, matching the state set above.
        assertEquals(-102, ((Byte) r[0]).byteValue());
        assertEquals(3, ((byte[]) r[1])[0]);
        assertEquals(Player.STARTED, player().getState());
        assertEquals(5, SoundPlayer.getVolume(SoundPlayer.instance));

        new ShowSoundAction(SoundPlayer.instance).execute();
        assertEquals(1, SoundPlayer.getVolume(SoundPlayer.instance));
        assertEquals(Player.STARTED, player().getState());
        SoundPlayer.instance.setVolume(0);
        // Setting the volume to zero should leave the player not started.
        assertFalse(player().getState() == Player.STARTED);
    }

    @Test
    public void aTapInTheTopLeftCornerMutesTheNextSoundAndASecondTapUnmutes() throws Exception {
        SoundPlayer.instance.setVolume(5);
        Host.tap(10, 10);
        assertTrue(AudioService.muted);
        Player old = player();
        new SoundChoiceAction(SoundPlayer.instance, (byte) 4).execute();
        assertTrue(Host.await(new NewPlayer(old), 3000));
        Thread.sleep(100);
        // While muted, the new player is made but not started.
        assertFalse(player().getState() == Player.STARTED);

        Host.tap(10, 10);
        assertFalse(AudioService.muted);
        new SoundChoiceAction(SoundPlayer.instance, (byte) 4).execute();
        assertEquals(Player.STARTED, player().getState());
    }
}
