/*
 * Action that runs Arena.close on the arena it was built with.
 */
package encode;

final class ForwardToArenaCloser implements Action {
    private Arena owner;

    ForwardToArenaCloser(Arena arena) {
        owner = arena;
    }

    public final void execute() {
        Arena.close(owner);
    }
}
