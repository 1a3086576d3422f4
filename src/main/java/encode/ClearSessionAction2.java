/*
 * Shows the BattleScene, then clears SessionHolder.current.
 */
package encode;

final class ClearSessionAction2 implements Action {
    @Override
    public final void execute() {
        BattleScene.getInstance().show();
        SessionHolder.current = null;
    }
}
