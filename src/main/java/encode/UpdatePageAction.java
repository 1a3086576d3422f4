/*
 * Refreshes the content of the Page given at construction each time it runs.
 */
package encode;

final class UpdatePageAction implements Action
{
    private Page target;

    UpdatePageAction(Page target)
    {
        this.target = target;
    }

    public final void execute()
    {
        target.content.refresh();
    }
}
