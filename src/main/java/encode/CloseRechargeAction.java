package encode;

final class CloseRechargeAction implements Action {
    private RechargeScreen screen;

    CloseRechargeAction(RechargeScreen screen) {
        this.screen = screen;
    }

    /**
     * Goes back to the screen the panel was shown over; the handler it replaced gets its slot back.
     */
    public final void execute() {
        if (MessageRouter.getInstance().handler == screen) {
            MessageRouter.getInstance().handler = screen.next;
        }
        screen.subScreen.show();
    }
}
