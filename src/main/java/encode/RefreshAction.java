package encode;

final class RefreshAction implements Action {
   private Arena owner;

   RefreshAction(Arena owner) {
      this.owner = owner;
   }

   /**
    * Calls Arena.refresh for the arena given at construction.
    */
   public final void run() {
      Arena.refresh(this.owner);
   }
}
