/*
 * Refreshes the game state, then resumes and restores GameFlow, matching ResumeGameAction2 outside
 * mode 10.
 */
package encode;

import encode.main.GameState;

final class ReturnToTitleAction implements Command2 {

    ReturnToTitleAction() {
    }

    public final void execute() {
        GameState.refresh();
        GameFlow.resume();
        GameFlow.restore();
    }
}
