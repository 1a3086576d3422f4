/*
 * Command with no state of its own that calls Selection.clear when run.
 */
package encode;

final class ClearRecordsAction implements Command2 {

    ClearRecordsAction() {
    }

    public final void execute() {
        Selection.clear();
    }
}
