package encode;

import java.util.Hashtable;

/**
 * What the world scene keeps for the session: where the player stood on each farm (by owner id).
 * Leaving the session clears it.
 */
final class SaveManager {
    private static final SaveManager manager = new SaveManager();
    private final Hashtable places = new Hashtable();

    static SaveManager instance() {
        return manager;
    }

    void put(int farm, int x, int y) {
        places.put(new Integer(farm), new int[] {x, y});
    }

    /** The saved place on farm, or null. */
    int[] get(int farm) {
        return (int[]) places.get(new Integer(farm));
    }

    void clear() {
        places.clear();
    }
}
