/*
 * Resumes the BattleScene singleton when the action runs.
 */
package encode;

final class ResumeSessionAction implements Action {
    @Override
    public final void execute() {
        BattleScene.getInstance().resume();
    }
}
