package encode;

final class ConnectAction implements Action {
	private BuildingScreen screen;
	private final PriceEntry renderer;
	private final Item item;

	ConnectAction(BuildingScreen screen, PriceEntry renderer, Item item) {
		this.screen = screen;
		this.renderer = renderer;
		this.item = item;
	}

	/**
	 * Needs a selection, which must be a Unit. A type 4 renderer also switches to mode 4 and marks
	 * the selected Entity active from now, before the timer starts.
	 */
	public void execute() {
		if (GameStatus.selected != null) {
			if (renderer.type == 4) {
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
