package encode;

/**
 * A screen that takes the key events TickDispatcher hands on.
 */
public interface Updatable {
    void onEvent(int eventType, byte arg1, byte arg2, int systemTimeMs);
}
