package encode;

/**
 * What the screens loaded for the session: release drops the cached background, so the next
 * screen draws it afresh.
 */
final class Loader {
    static final Loader instance = new Loader();

    void release() {
        BaseScreen.backBuffer = null;
    }
}
