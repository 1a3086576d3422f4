/*
 * Action that finishes the task it was built with when executed.
 */
package encode;

final class FinishAction implements Action {
    private Task task;

    FinishAction(Task task) {
        this.task = task;
    }

    public final void execute() {
        this.task.finish();
    }
}
