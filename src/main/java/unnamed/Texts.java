package unnamed;

import encode.Strings;

/**
 * The older version's name for the program's label table (Strings).
 */
final class Texts extends Strings {
}
