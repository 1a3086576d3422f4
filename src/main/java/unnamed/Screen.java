package unnamed;

import encode.DisplayScale;

/**
 * The older version's name for the program's screen base (DisplayScale): its scale and font
 * height.
 */
final class Screen extends DisplayScale {
}
