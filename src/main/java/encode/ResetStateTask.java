/*
 * Command that sets the given SessionState's state to -1 when executed.
 */
package encode;

final class ResetStateTask implements Command2 {

    private SessionState target;

    ResetStateTask(SessionState target) {
        super();
        this.target = target;
    }

    public final void execute() {
        target.state = -1;
    }
}
