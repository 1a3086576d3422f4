/*
 * Reports the task's id and option, with the current dialog, to the server as completed, then lays
 * out the screen again.
 */
package encode;

import encode.main.Engine;

final class CompleteTaskAction implements Action {
    private Task task;

    CompleteTaskAction(Task task) {
        this.task = task;
    }

    public final void execute() {
        ServerMessenger.getInstance().completeTask(task.taskId, (byte) task.option, Engine.dialogs.current());
        Engine.relayout();
    }
}
