/*
 * An action that calls GameState.refresh when executed.
 */
package encode;

final class RefreshAction4 implements Action {

	public final void execute() {
		GameState.refresh();
	}
}
