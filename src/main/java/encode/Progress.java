package encode;

/**
 * Set by the mute toggle on the world scene: active while muted there, with the scene it was
 * muted on.
 */
final class Progress {
    private static final Progress progress = new Progress();
    static boolean active;
    BattleScene battle;

    static Progress getInstance() {
        return progress;
    }
}
