package encode;

/**
 * One line of a result popup (type -67): whose it is and how it went.
 */
public final class ResultEntry {
    public int owner;
    public byte status;
}
