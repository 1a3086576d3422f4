/*
 * Action whose execute does nothing at all when it runs.
 */
package encode;

final class NoOpAction2 implements Action {
    public final void execute() {
    }
}
