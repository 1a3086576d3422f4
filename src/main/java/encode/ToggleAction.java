/*
 * With a selection, sets the item's option on the screen to 0 when the template's mode is 1,
 * otherwise to 1.
 */
package encode;

final class ToggleAction implements Action {
	private BuildingScreen screen;
	private final Item item;
	private final UnitTemplate option;

	ToggleAction(BuildingScreen screen, Item item, UnitTemplate option) {
		this.screen = screen;
		this.item = item;
		this.option = option;
	}

	public void execute() {
		if (GameStatus.selected != null) {
			screen.setOption(item,
					option.mode == 1 ? 0
							: 1);
		}
	}
}
