/*
 * Rebuilds the arena given at construction.
 */
package encode;

final class UpdateScreenAction implements Action {

	private Arena screen;

	UpdateScreenAction(final Arena screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.rebuild();
	}
}
