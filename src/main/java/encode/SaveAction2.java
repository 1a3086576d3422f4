package encode;

final class SaveAction2 implements Action {
	private BattleScene scene;

	SaveAction2(BattleScene battleScene) {
		this.scene = battleScene;
	}

	public final void execute() {
		// Defers saving to the stored scene until the action fires.
		this.scene.save();
	}
}
