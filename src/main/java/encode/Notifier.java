package encode;

import java.io.IOException;

/**
 * The notice waiting for the player's answer (PacketHandler3 type 51: its text); fire() asks it
 * and yes runs ConfirmAction.
 */
public final class Notifier {
    private static String text;

    public static void handle(Message message) throws IOException {
        text = message.data().readUTF();
    }

    public static void clear() {
        text = null;
    }

    /** Asks the waiting notice, or applies at once when none waits. */
    public static void fire() {
        if (text == null) {
            new ConfirmAction().execute();
        } else {
            encode.main.GameState.showConfirm(text, new ConfirmAction());
            text = null;
        }
    }
}
