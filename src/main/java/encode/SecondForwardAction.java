/*
 * Action that calls restart on the Arena given at construction.
 */
package encode;

final class SecondForwardAction implements Action {

	private Arena target;

	SecondForwardAction(Arena target) {
		this.target = target;
	}

	public void execute() {
		target.restart();
	}
}
