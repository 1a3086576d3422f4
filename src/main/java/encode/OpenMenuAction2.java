/*
 * Opens a scene for the current screen, processes the bag item, then loads the scene.
 */
package encode;

final class OpenMenuAction2 implements Action {
	private final BagItem item;

	OpenMenuAction2(BagItem bagItem) {
		this.item = bagItem;
	}

	public final void execute() {
		// The scene is created before processing so it can be loaded afterward.
		BaseScreen screen = Scene.getInstance().addScene(GameState.currentScreen);
		NotificationService.getInstance().processMethod(this.item.id, false);
		Scene.getInstance().loadScene(screen);
	}
}
