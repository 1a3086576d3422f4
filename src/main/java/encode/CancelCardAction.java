package encode;

final class CancelCardAction implements Action {
    private RechargeScreen screen;

    CancelCardAction(RechargeScreen screen) {
        this.screen = screen;
    }

    /**
     * Leaves the card form for the list.
     */
    public final void execute() {
        screen.resetState();
    }
}
