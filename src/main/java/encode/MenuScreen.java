package encode;

import java.util.Vector;

/**
 * Shows a pick list as the shared menu's strip: each entry paints itself (a WidgetButton its
 * item's picture), the chosen one's text is shown above it, and choosing runs its action.
 */
public final class MenuScreen {
	public static void show(Vector entries) {
		int size = 24 * DisplayScale.scale;
		GameState.menu.showAt(entries, GameState.centerX, size, size);
	}
}
