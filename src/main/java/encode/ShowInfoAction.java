package encode;

final class ShowInfoAction implements Action {
	private final NamedSprite target;

	ShowInfoAction(NamedSprite target) {
		this.target = target;
	}

	public final void execute() {
		// Sends the current battle scene id and the target's reference id, with 2.
		NotificationService.getInstance().sendInfo(
				GameState.farmId, this.target.refId, 2);
	}
}
