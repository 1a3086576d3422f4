/*
 * Action whose execute resets the battle scene through BattleScene.reset.
 */
package encode;

final class ResetAction implements Action {
   public final void execute() {
      BattleScene.reset();
   }
}
