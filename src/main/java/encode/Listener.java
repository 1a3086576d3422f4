package encode;

/**
 * Receives the messages read from the server.
 */
public interface Listener {
    void handle(Message message);
}
