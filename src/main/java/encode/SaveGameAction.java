package encode;

final class SaveGameAction implements Action {
    private RouletteScreen screen;

    SaveGameAction(RouletteScreen screen) {
        this.screen = screen;
    }

    /**
     * Only forwards the screen to RouletteScreen.arm; keeps no other state.
     */
    public final void execute() {
        RouletteScreen.arm(screen);
    }
}
