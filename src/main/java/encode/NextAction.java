/*
 * Advances the battle scene to its next step.
 */
package encode;

final class NextAction implements Action {
	private BattleScene scene;

	NextAction(BattleScene scene) {
		this.scene = scene;
	}

	public final void execute() {
		this.scene.next();
	}
}
