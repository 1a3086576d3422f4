package encode;

/**
 * The handset: the length of one frame in milliseconds, the time unit of the frame loop and of
 * SleepingAction.sleep.
 */
public final class Device {
    public static int frameDelay = 50;

    /** Stops the sound, closes the server link, stops the frame loop and ends the MIDlet. */
    public static void shutdown() {
        SoundPlayer.instance.stop();
        ServerLink.getInstance().close();
        encode.main.GameState.canvas.stop();
        encode.main.GameMidlet.instance.notifyDestroyed();
    }
}
