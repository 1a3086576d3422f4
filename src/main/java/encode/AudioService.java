package encode;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import encode.main.GameState;

/**
 * The sound settings: the mute flag the top corners toggle, the settings and flags the screens
 * read, and the sound panel of the world menu. While a sound is asked for it takes the router's
 * slot, like the shop, and hands every other reply on.
 */
public final class AudioService implements Listener {
    /** While set, SoundPlayer creates players but starts none. */
    public static boolean muted;
    private static AudioService instance;
    /** settings[4] is 1 while muted. */
    public byte[] settings = new byte[5];
    /** flags[1] is 1 when name labels are hidden. */
    public byte[] flags = new byte[2];
    private Listener next;

    public static AudioService getInstance() {
        if (instance == null) {
            instance = new AudioService();
        }
        return instance;
    }

    /** The sound panel: the sound choice again, or leaving the game. */
    public void show() {
        Vector v = new Vector();
        v.addElement(new TextButton(Strings.soundLabel, new ActivatePanelAction(this)));
        v.addElement(new TextButton(Strings.exitLabel, new ShutdownSoundAction()));
        GameState.showList(Strings.soundLabel, v);
    }

    /** Forgets the last sound choice and asks again for the sound of the present scene state. */
    public void activate() {
        SoundPlayer.instance.state = -1;
        SoundPlayer.instance.showMenu(Strings.soundLabel, (byte) GameStatus.state);
    }

    /** Takes the router's slot until the sound asked for arrives. */
    void listen() {
        MessageRouter router = MessageRouter.getInstance();
        if (router.handler != this) {
            next = router.handler;
            router.handler = this;
        }
    }

    /**
     * Reply -102, a sound (b level, i length, the MIDI bytes): the slot goes back to the handler it
     * replaced and the sound is added and played.
     */
    public void handle(Message m) {
        if (m.type != -102) {
            if (next != null) {
                next.handle(m);
            }
            return;
        }
        try {
            DataInputStream in = m.data();
            byte level = in.readByte();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            if (MessageRouter.getInstance().handler == this) {
                MessageRouter.getInstance().handler = next;
            }
            SoundPlayer.instance.addSound(data, level);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
