/*
 * Plays MIDI clips from byte arrays, keeping only one Player at a time, and stores received clips
 * beside their level names in two parallel vectors. play stops and closes the previous player
 * before creating the next one. The stored volume, times 20, sets the playback level, and
 * setVolume also starts or stops the current player. The state field gates showMenu: 0 ignores the
 * call, 1 runs the choice at once, and any other value shows a list of options.
 */
package encode;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer
{
    /**
     * Volume in steps, multiplied by 20 for VolumeControl; 5 gives 100.
     */
    private int volume;
    private Player player;
    /**
     * Shared instance; addSound plays clips through it rather than through the receiver.
     */
    public static SoundPlayer instance = new SoundPlayer();
    private Vector sounds;
    private Vector names;
    int state = -1;

    public final void showMenu(String title, byte level)
    {
        if (state == 0)
        {
            return;
        }

        Action choice = new SoundChoiceAction(this, level);

        if (state == 1)
        {
            choice.execute();
        }
        else
        {
            // Three of the four list entries wrap the same choice action, and the sound entry
            // receives this player.
            Vector entries = new Vector();
            entries.addElement(new TextButton(Strings.soundLabels[1], new ShowDetailAction(choice)));
            entries.addElement(new TextButton(Strings.soundLabels[2], new ShowCancelAction(choice)));
            entries.addElement(new TextButton(Strings.soundLabel, new ShowSoundAction(this)));
            entries.addElement(new TextButton(Strings.soundLabels[0], new ShowBackAction(choice)));
            GameState.showList(title, entries);
        }
    }

    /**
     * Linear search of the stored names; level 3 was stored as "3", and a name that is absent
     * gives -1.
     */
    public final int indexOf(String name)
    {
        if (names == null)
        {
            names = new Vector();
        }

        for (int i = 0; i < names.size(); i++)
        {
            if (((String) names.elementAt(i)).equals(name))
            {
                return i;
            }
        }

        return -1;
    }

    public final void addSound(byte[] data, byte level)
    {
        // On the first add, both vectors are created together so their indexes stay aligned; a
        // names vector that indexOf created earlier is still empty and is simply replaced.
        if (sounds == null)
        {
            sounds = new Vector();
            names = new Vector();
        }

        try
        {
            // The level is stored as its decimal text; for example, byte 7 becomes "7" and -3
            // becomes "-3".
            names.addElement(new StringBuffer()
                .append(level).toString());
            sounds.addElement(data);
            instance.play(data);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no player has been created yet.
     */
    public final void stop()
    {
        if (player != null)
        {
            // The player is stopped only while started but is always closed.
            if (player.getState() == Player.STARTED)
            {
                try
                {
                    this.player.stop();
                }
                catch (MediaException e)
                {
                    e.printStackTrace();
                }
            }

            this.player.close();
        }
    }

    public final void play(byte[] data)
    {
        // Releases the previous player before a new one is created, so only one exists at a time.
        stop();

        try
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            this.player = Manager.createPlayer(bis, "audio/midi");
            // A loop count of 1 plays the clip once.
            this.player.setLoopCount(1);
            bis.close();

            // With volume 0 or less, or while muted, the player is created but never started.
            if (volume <= 0 || AudioService.muted)
            {
                return;
            }

            this.player.start();
            ((VolumeControl) this.player.getControl("VolumeControl")).setLevel(volume * 20);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Level 0 or below, or muted audio, stops the current player instead of starting it.
     */
    public final void setVolume(int level)
    {
        // Closed players are skipped, but the level is still stored for the next play.
        if (player != null && player.getState() != Player.CLOSED)
        {
            try
            {
                if (level > 0 && !AudioService.muted)
                {
                    this.player.start();
                    ((VolumeControl) this.player.getControl("VolumeControl")).setLevel(level * 20);
                }
                else
                {
                    this.player.stop();
                }
            }
            catch (MediaException e)
            {
                e.printStackTrace();
            }
        }

        this.volume = level;
    }

    /**
     * Static accessors give other classes the private clip list and volume of a given player.
     */
    static Vector getSounds(SoundPlayer soundPlayer)
    {
        return soundPlayer.sounds;
    }

    static int getVolume(SoundPlayer soundPlayer)
    {
        return soundPlayer.volume;
    }
}
