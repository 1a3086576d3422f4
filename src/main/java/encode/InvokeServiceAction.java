/*
 * Calls invoke() on the BattleScene singleton when the action runs.
 */
package encode;

final class InvokeServiceAction implements Action {
    @Override
    public final void execute() {
        BattleScene.getInstance().invoke();
    }
}
