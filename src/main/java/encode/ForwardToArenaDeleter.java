/*
 * Action that runs Arena.delete on the arena it was built with.
 */
package encode;

final class ForwardToArenaDeleter implements Action {
    private Arena owner;

    ForwardToArenaDeleter(Arena arena) {
        owner = arena;
    }

    public final void execute() {
        Arena.delete(owner);
    }
}
