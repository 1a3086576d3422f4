package encode;

final class ConnectAction implements Action {
	private BuildingScreen screen;
	private final PriceEntry entry;
	private final Item item;

	ConnectAction(BuildingScreen screen, PriceEntry entry, Item item) {
		this.screen = screen;
		this.entry = entry;
		this.item = item;
	}

	/**
	 * Needs a selection, which must be a Unit. A type 4 entry also switches to mode 4 and marks
	 * the selected Entity active from now, before the timer starts.
	 */
	public void execute() {
		if (GameStatus.selected != null) {
			if (entry.type == 4) {
				BuildingScreen.setMode(screen, (byte) 4, item.itemId);
				screen.selectedEntity = (Entity) GameStatus.selected;
				screen.selectedEntity.active = true;
				screen.selectedEntity.startTime = encode.main.GameState.nowTicks();
			}
			TimerService.getInstance().start(GameState.farmId,
					GameStatus.selected.id, item.itemId);
		}
	}
}
