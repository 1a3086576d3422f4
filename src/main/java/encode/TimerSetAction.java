/*
 * Starts the TimerService with delayMillis, set to 10000 by the constructor, and 0.
 */
package encode;

final class TimerSetAction implements Action {
    private int delayMillis;

    public TimerSetAction(final int value) {
        this.delayMillis = 10000;
    }

    @Override
    public final void execute() {
        TimerService.getInstance().start(this.delayMillis, 0);
    }
}
