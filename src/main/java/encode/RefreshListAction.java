/*
 * Command that refreshes its backpack through the static Backpack.refresh.
 */
package encode;

final class RefreshListAction implements Command2 {

    private Backpack backpack;

    RefreshListAction(Backpack backpack) {
        this.backpack = backpack;
    }

    public final void execute() {
        Backpack.refresh(backpack);
    }
}
