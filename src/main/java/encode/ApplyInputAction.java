/*
 * Sends the current text of the shared input field to the network service when run.
 */
package encode;

final class ApplyInputAction implements Action
{
    public final void execute()
    {
        NetworkService.getInstance().submit(GameState.inputField.getText());
    }
}
