package encode;

final class ResumeAction implements Action {
	private Scene scene;

	ResumeAction(Scene scene) {
		this.scene = scene;
	}

	public final void execute() {
		// Resumes the stored scene when the action fires.
		this.scene.resume();
	}
}
