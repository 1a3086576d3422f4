package encode;

import encode.main.GameState;

/**
 * OK of the chat prompt: sends the typed line to the table.
 */
final class ChatAction implements Action {
    private BattleScene2 scene;

    ChatAction(BattleScene2 scene) {
        this.scene = scene;
    }

    public final void execute() {
        scene.sendMessage(GameState.inputField.getText());
    }
}
