/*
 * Releases the content of the Page given at construction each time it runs.
 */
package encode;

final class ReleaseAction implements Action
{
    private Page target;

    ReleaseAction(Page _target)
    {
        this.target = _target;
    }

    public final void execute()
    {
        target.content.release();
    }
}
