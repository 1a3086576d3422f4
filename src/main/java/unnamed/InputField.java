package unnamed;

import encode.Callback;

/**
 * The older version's name for the program's on-canvas text field (Callback).
 */
final class InputField extends Callback {
}
