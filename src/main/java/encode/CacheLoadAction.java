/*
 * Command that passes the screen and the held PriceEntry's id to GameScreen.load when run.
 */
package encode;

final class CacheLoadAction implements Command2 {

    private GameScreen screen;
    private final PriceEntry opponent;

    CacheLoadAction(GameScreen screen, PriceEntry opponent) {
        this.screen = screen;
        this.opponent = opponent;
    }

    public final void execute() {
        GameScreen.load(screen, opponent.id);
    }
}
