/*
 * Command that calls reload on the backpack it was built with.
 */
package encode;

final class ReloadAction implements Command2 {

    private Backpack backpack;

    ReloadAction(Backpack backpack) {
        this.backpack = backpack;
    }

    public final void execute() {
        backpack.reload();
    }
}
