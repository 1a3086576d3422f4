/*
 * Action that runs Arena.clear on the arena it was built with.
 */
package encode;

final class ForwardToArenaClearer implements Action {
    private Arena owner;

    ForwardToArenaClearer(Arena arena) {
        owner = arena;
    }

    public final void execute() {
        Arena.clear(owner);
    }
}
