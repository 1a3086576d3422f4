/*
 * Marks the arena accepted, then hides it when nothing is selected, or otherwise runs Arena.delete
 * on it.
 */
package encode;

final class ToggleStateAction2 implements Action {
    private Arena owner;

    ToggleStateAction2(Arena controller) {
        owner = controller;
    }

    public final void execute() {
        Arena.setAccepted(owner, true);
        if (Arena.getSelected(owner) == null) {
            owner.hide();
        } else {
            Arena.delete(owner);
        }
    }
}
