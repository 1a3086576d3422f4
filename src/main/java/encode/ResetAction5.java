package encode;

final class ResetAction5 implements Action {
    private ScrollMenu menu;

    ResetAction5(ScrollMenu scrollmenu) {
        menu = scrollmenu;
    }

    /**
     * Hides the menu and sets it back to the list layout before running the static
     * pendingAction, if one is set.
     */
    public final void execute() {
        menu.horizontal = false;
        menu.visible = false;
        if (ScrollMenu.pendingAction != null) {
            ScrollMenu.pendingAction.execute();
        }
    }
}
