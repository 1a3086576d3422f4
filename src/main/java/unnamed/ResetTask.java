/*
 * Marks the wrapped Field as reset by setting its state to -1.
 */
package unnamed;

final class ResetTask implements Job {

    private Field target;

    ResetTask(Field target) {
        this.target = target;
    }

    public void execute() {
        this.target.state = -1;
    }
}
