package encode;

/**
 * The action of a building's info page: back to the world.
 */
final class NetworkItem implements Action {
    public final void execute() {
        BattleScene.start();
    }
}
