/*
 * When run, this Action adds an ActiveUnit to the DialogService, then posts its label to the
 * owning Arena. The unit is placed at the Arena's tile coordinates multiplied by
 * GameStatus.tileSize and carries the item's id.
 */
package encode;

final class PostMessageAction implements Action {
	private Arena owner;
	private final ArenaItem item;
	private final String label;

	PostMessageAction(Arena owner, ArenaItem item, String label) {
		this.owner = owner;
		this.item = item;
		this.label = label;
	}

	public final void execute() {
		ActiveUnit unit = new ActiveUnit(2, Arena.tileX(owner) * GameStatus.tileSize, Arena.tileY(owner) * GameStatus.tileSize, 1, this.item.id);
		DialogService.getInstance().add(unit);
		Arena.postMessage(this.owner, this.label);
	}
}
