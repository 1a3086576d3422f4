package encode;

/**
 * The session requests are sent through: the one server link.
 */
public abstract class SessionManager {
    public static SessionManager getInstance() {
        return ServerLink.getInstance();
    }

    public abstract void send(Message message);
}
