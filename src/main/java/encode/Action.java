package encode;

/**
 * A command run from a soft key, a menu entry or a message.
 */
public interface Action {
    void execute();
}
