/*
 * Shows the roulette screen's parent screen first, then calls the roulette screen's own onEnter.
 */
package encode;

final class GameCloseAction implements Action {
    private RouletteScreen screen;

    GameCloseAction(RouletteScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        RouletteScreen.getParentScreen(screen).show();
        screen.onEnter();
    }
}
