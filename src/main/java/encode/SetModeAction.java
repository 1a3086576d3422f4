/*
 * Action that sets its stored mode on the world state, always passing 0 as the third argument.
 */
package encode;

final class SetModeAction implements Action {
   private WorldState owner;
   private final int mode;

   SetModeAction(WorldState owner, int mode) {
      this.owner = owner;
      this.mode = mode;
   }

   public final void execute() {
      WorldState.setMode(this.owner, this.mode, 0);
   }
}
