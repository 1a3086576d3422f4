/*
 * Command whose execute does nothing when run.
 */
package encode;

final class NoopAction implements Command2 {

    public final void execute() { // Left empty
    }
}
