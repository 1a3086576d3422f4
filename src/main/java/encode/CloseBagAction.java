/*
 * Closes the backpack by setting its open state to false.
 */
package encode;

final class CloseBagAction implements Action {

	public final void execute() {
		Backpack.getInstance().setOpen(false);
	}
}
