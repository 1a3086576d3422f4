package encode;

/**
 * The session's panels: panel is the item-list page, emptied when the session is torn down.
 */
final class Registry {
    private static final Registry registry = new Registry();
    final Page panel = new Page();

    static Registry instance() {
        return registry;
    }
}
