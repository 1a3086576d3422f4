/*
 * Reads the input field as a level and, when it is zero or more, closes open windows and sends it
 * to the server.
 */
package encode;

final class SelectLevelAction implements Action
{
    public final void execute()
    {
        // Text that is not a number makes parseInt throw, and the catch then ends the call with no
        // effect.
        try
        {
            int level;

            if ((level = Integer.parseInt(GameState.inputField.getText())) < 0)
            {
                return;
            }

            GameState.closeAll();
            ServerMessenger.getInstance().selectLevel(level);
        }
        catch (Exception e)
        {
        }
    }
}
