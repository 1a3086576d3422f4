/*
 * An Action that holds one fixed URL and passes it to GameMidlet.openUrl.
 */
package encode;

import encode.main.GameMidlet;

final class OpenUrlAction implements Action {
	private final String url;

	OpenUrlAction(String url) {
		this.url = url;
	}

	public final void execute() {
		GameMidlet.openUrl(this.url);
	}
}
