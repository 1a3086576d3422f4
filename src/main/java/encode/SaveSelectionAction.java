/*
 * Moves the arena's return screen into the shared selection slot, then notifies listeners.
 */
package encode;

final class SaveSelectionAction implements Action {

    private Arena screen;

    SaveSelectionAction(final Arena screen) {
        this.screen = screen;
    }

    public final void execute() {
        Selection.savedScreen = this.screen.returnScreen;
        // Cleared here so the value is held only in Selection.savedScreen.
        this.screen.returnScreen = null;
        Notifier.fire();
    }
}
