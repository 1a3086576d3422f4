/*
 * Passes its stored type string to the screen's submitRecharge when the command runs.
 */
package encode;

final class SubmitCardAction implements Action {
    private RechargeScreen screen;
    private String type;

    SubmitCardAction(RechargeScreen screen, String type) {
        this.screen = screen;
        this.type = type;
    }

    public final void execute() {
        screen.submitRecharge(type);
    }
}
