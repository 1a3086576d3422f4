/*
 * Refreshes the game state. When Selection.mode is 10 it posts event 9 with -1; otherwise it
 * resumes and then restores GameFlow.
 */
package encode;

import encode.main.GameState;

final class ResumeGameAction2 implements Command2 {

    ResumeGameAction2() {
    }

    public final void execute() {
        GameState.refresh();
        if (Selection.mode == 10) {
            EventBus.getInstance().post(9, -1);
        } else {
            GameFlow.resume();
            GameFlow.restore();
        }
    }
}
