package encode;

import encode.main.GameState;

/**
 * OK of the stake prompt: sends the typed stake; text that is not a number sends nothing.
 */
final class PlayAction implements Action {
    public final void execute() {
        try {
            ServerMessenger.getInstance().setStake(Integer.parseInt(GameState.inputField.getText().trim()));
        } catch (NumberFormatException e) {
            GameState.showMessage(Strings.stakeError);
        }
    }
}
