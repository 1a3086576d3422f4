/*
 * Action that calls Arena.refresh on the arena it was built with.
 */
package encode;

final class RefreshAction implements Action {
   private Arena owner;

   RefreshAction(Arena owner) {
      this.owner = owner;
   }

   public final void execute() {
      Arena.refresh(this.owner);
   }
}
