/*
 * Sends the stored level plus two to the server messenger's selectIndex, so level 0 sends 2.
 */
package encode;

final class SelectIndexAction implements Action
{
    private final int level;

    SelectIndexAction(int level)
    {
        this.level = level;
    }

    public final void execute()
    {
        ServerMessenger.getInstance().selectIndex(2 + this.level);
    }
}
