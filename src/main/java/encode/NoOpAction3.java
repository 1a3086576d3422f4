/*
 * Action whose execute does nothing, used where some action must be supplied.
 */
package encode;

final class NoOpAction3 implements Action
{
    public final void execute()
    {
    }
}
