/*
 * Sets the selection screen's index to -1 and marks it inactive, then calls close on the
 * ServerMessenger instance.
 */
package encode;

final class CancelAction implements Command2 {

    private SelectionScreen screen;

    CancelAction(SelectionScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.selectedIndex = -1;
        screen.active = false;
        ServerMessenger.getInstance().close();
    }
}
