/*
 * Opens a dialog with the reset label whose action resets the session and the game.
 */
package encode;

public final class OpenMenuAction3 implements Action
{
    public final void execute()
    {
        GameState.showDialog(Strings.resetLabel, new ResetAction6());
    }
}
