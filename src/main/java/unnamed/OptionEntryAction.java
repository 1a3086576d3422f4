/*
 * Sends the chosen option as an answer to the server question it was built for.
 */
package unnamed;

import encode.Action;

/**
 * Answers a server question with the chosen option.
 */
final class OptionEntryAction implements Action {
	private final int index;
	private final int price;
	private final int id;

	OptionEntryAction(String[] options, int index, int price, int id) {
		this.index = index;
		this.price = price;
		this.id = id;
	}

	/**
	 * The fields go out as id, price, index, filling answer's kind, target and choice (request
	 * kind 15).
	 */
	public void execute() {
		PlayerService.getInstance().answer(id, price, index);
	}
}
