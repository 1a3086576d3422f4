package encode;

/**
 * The logged-in session: its player until the session is torn down.
 */
final class Session {
    private static final Session session = new Session();
    BagItem player;

    static Session instance() {
        return session;
    }
}
