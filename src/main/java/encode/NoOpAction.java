/*
 * Action whose execute does nothing, for buttons that need no behaviour.
 */
package encode;

public final class NoOpAction implements Action {
   public final void execute() {}
}
