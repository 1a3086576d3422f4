package encode;

/**
 * The quiet mode of the world scene: the mute toggle turns it on with the scene it belongs to
 * and off again.
 */
final class Progress {
    private static final Progress progress = new Progress();
    static boolean active;
    BattleScene battle;

    static Progress getInstance() {
        return progress;
    }
}
