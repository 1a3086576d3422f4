package encode;

/**
 * A session opened from the world, such as the shop: while one runs, the hub's state is
 * stateCode and current names it; ClearSessionAction2 ends it and shows the world again.
 * animation, when set, is drawn over the name labels.
 */
public final class SessionHolder extends BaseScreen {
    public static SessionHolder instance;
    public static SessionHolder current;
    public static final int stateCode = 2;
    public SpriteSheet animation;

    public static SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public void update() {
    }
}
