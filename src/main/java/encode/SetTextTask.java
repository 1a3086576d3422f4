/*
 * Command that sets the Hud text to the string given at construction.
 */
package encode;

import encode.main.Hud;

final class SetTextTask implements Command2 {

    private String text;

    public SetTextTask(String text) {
        this.text = text;
    }

    public final void execute() {
        Hud.setText(this.text);
    }
}
