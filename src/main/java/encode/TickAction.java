/*
 * Runs one tick of the battle scene.
 */
package encode;

final class TickAction implements encode.Action {
	private BattleScene scene;

	TickAction(BattleScene scene) {
		this.scene = scene;
	}

	public final void execute() {
		this.scene.tick();
	}
}
