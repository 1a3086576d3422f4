/*
 * Loads the battle scene with the selected unit and context.
 */
package encode;

import encode.main.GameMidlet;

final class StartGameAction implements Action {

	private BattleScene state;

	StartGameAction(final BattleScene state) {
		this.state = state;
	}

	public final void execute() {
		// Both values are read when the action runs, not when it is built.
		this.state.load(GameMidlet.selectedUnit, GameMidlet.selectedContext);
	}
}
