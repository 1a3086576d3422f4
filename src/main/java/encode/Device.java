package encode;

/**
 * The handset: the length of one frame in milliseconds, the time unit of the frame loop and of
 * SleepingAction.sleep.
 */
public final class Device {
    public static int frameDelay = 50;
}
