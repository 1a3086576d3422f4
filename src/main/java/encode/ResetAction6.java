/*
 * Resets the network session with argument 0 and then resets the game state.
 */
package encode;

final class ResetAction6 implements Action
{
    public final void execute()
    {
        NetworkService.getInstance().resetSession(0);
        GameState.resetGame();
    }
}
