package encode;

/**
 * The player's account on the server: its id, known once the server has told it.
 */
public final class Account {
    private static Account instance;
    public int playerId;

    public static Account getInstance() {
        if (instance == null) {
            instance = new Account();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return playerId != 0;
    }

    /** The older version's names (src/main/java/unnamed). */
    public static Account instance() {
        return getInstance();
    }

    public boolean isOnline() {
        return isLoggedIn();
    }

    /** Forgets the player id: the account is no longer logged in. */
    public void clear() {
        playerId = 0;
    }
}
