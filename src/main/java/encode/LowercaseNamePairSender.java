/*
 * Action that clears the screen and state, prepares the matchup, then sends packet code -30
 * carrying both participants' names, lowercased, as two UTF strings.
 */
package encode;

import encode.main.GameState;

final class LowercaseNamePairSender implements Action
{
	private Matchup source;

	LowercaseNamePairSender(Matchup source) {
		this.source = source;
	}

	public final void execute() {
		GameState.clearScreen();
		GameState.resetState();
		Matchup.prepare(this.source);
		PacketHandler handler = NetworkService.getInstance();
		String first = this.source.first.getName().toLowerCase();
		String second = this.source.second.getName().toLowerCase();
		handler.open((byte) -30);
		handler.writeUtf(first);
		handler.writeUtf(second);
		handler.send();
	}
}
