package encode;

final class SelectIndexAction implements Action
{
    private final int the_level;

    SelectIndexAction(int _the_level)
    {
        this.the_level = _the_level;
    }

    public final void execute()
    {
        // Offset by 2: level 0 sends 2 and level 3 sends 5.
        ServerMessenger.getInstance().selectIndex(2 + this.the_level);
    }
}
