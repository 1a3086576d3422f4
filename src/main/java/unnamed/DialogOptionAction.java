/*
 * Keeps a question's kind, target and chosen index, and passes all three unchanged to the player
 * service's answer when executed.
 */
package unnamed;

import encode.Action;

/**
 * Answers a server question with the chosen option.
 */
final class DialogOptionAction implements Action {
	private final int kind;
	private final int target;
	private final int index;

	DialogOptionAction(int kind, int target, int index) {
		this.kind = kind;
		this.target = target;
		this.index = index;
	}

	public void execute() {
		PlayerService.getInstance().answer(kind, target, index);
	}
}
