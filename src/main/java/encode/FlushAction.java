/*
 * Action whose execute call forwards to flush on the Arena it was built with.
 */
package encode;

final class FlushAction implements Action {
   private Arena owner;

   FlushAction(Arena owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.flush();
   }
}
