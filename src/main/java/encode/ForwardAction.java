/*
 * Action that calls advance on the Arena given at construction.
 */
package encode;

final class ForwardAction implements Action {

	private Arena target;

	ForwardAction(Arena target) {
		this.target = target;
	}

	public void execute() {
		target.advance();
	}
}
