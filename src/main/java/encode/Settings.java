package encode;

/**
 * The card table's play mode, chosen in its menu (ModeAction): 0 shows the bubbles of a match at
 * the name rows, as Strings.modeLabels names them.
 */
public final class Settings {
    public static int mode;
}
