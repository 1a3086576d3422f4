/*
 * Action that calls finish on the Arena given at construction.
 */
package encode;

final class ThirdForwardAction implements Action {

	private Arena target;

	ThirdForwardAction(Arena target) {
		this.target = target;
	}

	public void execute() {
		target.finish();
	}
}
