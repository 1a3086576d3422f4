package encode;

import encode.main.GameMidlet;
import encode.main.GameState;

/**
 * OK of the name prompt: asks the server to bring the named player to this player's table.
 */
final class SendNameAction implements Action {
    public final void execute() {
        String name = GameState.inputField.getText().trim();
        if (name.length() == 0) {
            return;
        }
        BagItem other = new BagItem();
        other.setName(name);
        new LowercaseNamePairSender(new Matchup(GameMidlet.localPlayer, other)).execute();
    }
}
