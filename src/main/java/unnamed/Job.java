package unnamed;

import encode.Action;

/**
 * The older version's name for the program's command contract: execute() is Action's.
 */
interface Job extends Action {
}
