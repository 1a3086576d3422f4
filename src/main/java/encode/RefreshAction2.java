/*
 * Asks the current battle scene to refresh its view.
 */
package encode;

final class RefreshAction2 implements Action {

	public final void execute() {
		BattleScene.current().refreshView();
	}
}
