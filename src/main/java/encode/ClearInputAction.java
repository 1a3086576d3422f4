/*
 * Empties the input screen's text field, clears the static editing flag, then gives the field
 * focus again.
 */
package encode;

final class ClearInputAction implements Action {
    private InputScreen screen;

    ClearInputAction(InputScreen inputScreen) {
        screen = inputScreen;
    }

    public final void execute() {
        screen.textField.setText("");
        InputScreen.editing = false;
        screen.textField.setFocused(true);
    }
}
