/*
 * Executing it passes its scroll menu to ScrollMenu.invokeSelect; it holds no other state.
 */
package encode;

final class LoadAction implements Action {
    private ScrollMenu menu;

    LoadAction(ScrollMenu scrollmenu) {
        menu = scrollmenu;
    }

    public final void execute() {
        ScrollMenu.invokeSelect(menu);
    }
}
