/*
 * Applies the saved screen selection to the fertilizer store, then closes the menu.
 */
package encode;

final class ConfirmAction implements Action {

    public final void execute() {
        // Selection.savedScreen is the value SaveSelectionAction stores, and 1 is passed as the
        // second argument.
        FertilizerStore.getInstance().apply(Selection.savedScreen, 1);
        encode.main.GameScreen.closeMenu();
    }
}
