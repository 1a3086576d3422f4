/*
 * Clears the arena's state, sets its selection and cursor to -1, then resets the game menu.
 */
package encode;

final class ResetScreenAction implements Action {
    private Arena screen;

    ResetScreenAction(final Arena screen) {
        this.screen = screen;
    }

    public final void execute() {
        Arena.clearState(this.screen);
        Arena.setSelection(this.screen, -1);
    	Arena.setCursor(this.screen, -1);
        // The menu is reset after the arena's own state is cleared.
        encode.main.GameScreen.resetMenu();
    }
}
