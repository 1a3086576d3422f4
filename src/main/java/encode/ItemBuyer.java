/*
 * Runs on its own thread, walking the entity list and buying item 122 for each non-trap entity
 * below 100 health, showing progress. It stops early when stock of 122 runs out, then reports
 * whether anything was done.
 */
package encode;

import java.util.Vector;

public final class ItemBuyer implements Action, Runnable {

	public static boolean isBuying = false;

	public final void execute() {
		new Thread(this).start();
	}

	public final void run() {
		Vector animals = GameState.entities;
		boolean treated = false;

		for (int buyIdx = 0; buyIdx < animals.size(); buyIdx++) {
			GameState.showText("Đợi... (" + (buyIdx + 1) + '/' + animals.size() + ")");
			Entity animal = (Entity) animals.elementAt(buyIdx);
			if ((animal.health == 100) || (animal instanceof Trap)) {
				continue;
			}
			if (Stock.amount(122) <= 0) {
				GameState.showText("Hết thuốc bổ");
				return;
			}
			int deficit = 100 - animal.health;
			// The count rounds up by the health remainder: health 50 gives 50 / 20 = 2, plus 1 for
			// 50 % 20 = 10, so 3 buys.
			int drinkCount = deficit / 20;
			int remainder = animal.health % 20;
			if (remainder != 0) {
				drinkCount = drinkCount + 1;
			}
			for (int drinkIdx = 0; drinkIdx < drinkCount; drinkIdx++) {
				FarmController.getInstance().buy(GameState.farmId, animal.id, 122);
				Waiter.pause(0);
			}
			treated = true;
			animal.bubble = new TextBubble(25, "Đã bơm thuốc", (byte) 0);
			animal.bubble.setPosition(animal.posX, animal.posY - 45);
		}

		if (treated) {
			GameState.showText("Bơm thuốc xong");
		} else {
			GameState.showText("Không có gì để làm");
		}
	}
}
