/*
 * An Action that calls activate on the AudioService it was given when built.
 */
package encode;

final class ActivatePanelAction implements Action {
	private AudioService panel;

	ActivatePanelAction(AudioService panel) {
		this.panel = panel;
	}

	public final void execute() {
		this.panel.activate();
	}
}
