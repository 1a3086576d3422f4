package encode;

import encode.main.GameState;

/**
 * The input field of the text form: the hub's field, which ApplyInputAction sends.
 */
final class InputScreen {
	static boolean editing;
	final Callback textField = GameState.inputField;
}
