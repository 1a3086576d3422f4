package unnamed;

import encode.SessionState;

/**
 * The older version's name for the program's shared state code (SessionState).
 */
final class Field extends SessionState {
}
