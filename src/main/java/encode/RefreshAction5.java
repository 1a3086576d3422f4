/*
 * Calls refresh on the Scene given at construction each time it runs.
 */
package encode;

final class RefreshAction5 implements Action
{
    private Scene target;

    RefreshAction5(Scene _target)
    {
        this.target = _target;
    }

    public final void execute()
    {
        target.refresh();
    }
}
