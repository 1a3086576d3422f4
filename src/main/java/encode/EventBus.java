package encode;

import java.util.Vector;

/**
 * Switches the world between its states: dispatch at once, post for the next frame of the world;
 * an event is a state number and the index selected in it (-1 none).
 */
public final class EventBus {
    private static EventBus instance;
    private final Vector posted = new Vector();

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void dispatch(int state, int selected) {
        GameStatus.setState(state);
        GameStatus.selectedIndex = selected;
    }

    public synchronized void post(int state, int selected) {
        posted.addElement(new int[] {state, selected});
    }

    /** Drops the posted events. */
    public synchronized void clear() {
        posted.removeAllElements();
    }

    /** Dispatches the posted events, oldest first. */
    public synchronized void deliver() {
        while (posted.size() > 0) {
            int[] event = (int[]) posted.elementAt(0);
            posted.removeElementAt(0);
            dispatch(event[0], event[1]);
        }
    }
}
