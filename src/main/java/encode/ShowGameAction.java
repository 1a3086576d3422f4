/*
 * Executing it refreshes the shared GameState singleton; it holds no state.
 */
package encode;

final class ShowGameAction implements Action {
    public final void execute() {
        GameState.getInstance().refresh();
    }
}
