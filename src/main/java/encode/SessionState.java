package encode;

/**
 * A state shared by its holders; -1 marks it reset (ResetStateTask).
 */
public class SessionState {
    public int state;
}
