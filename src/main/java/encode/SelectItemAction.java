package encode;

final class SelectItemAction implements Action {
    private RechargeScreen screen;

    SelectItemAction(RechargeScreen screen) {
        this.screen = screen;
    }

    /**
     * Buy and select both act on the focused row.
     */
    public final void execute() {
        screen.onSelectItem();
    }
}
