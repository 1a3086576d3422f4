/*
 * Executing it closes the battle scene; it holds no state of its own.
 */
package encode;

final class SaveAction implements Action {
    public final void execute() {
        BattleScene.close();
    }
}
