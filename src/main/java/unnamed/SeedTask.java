package unnamed;

import java.util.Vector;

import encode.Action;
import encode.GameState;
import encode.Item;
import encode.MenuScreen;
import encode.PlantTask;
import encode.PriceEntry;
import encode.WidgetButton;

import main.Game;

/**
 * "Gieo hạt": lists the seeds in stock, as Fertilizer lists fertilizers; choosing one sows it
 * (PlantTask).
 */
final class SeedTask implements Action {
	public void execute() {
		Vector seeds = new Vector();
		for (int i = 0; i < GameState.items.size(); i++) {
			Item item = (Item) GameState.items.elementAt(i);
			// Every supply the code names (water, fertilizers, food, medicines, tonic, sprays) has
			// an id from 100 up; the rest of the stock is seeds.
			if (item.itemId < 100 && item.amount > 0) {
				PriceEntry type = GameState.typeOf(item.itemId);
				String label = new StringBuffer().append(type.title).append("(").append(item.amount).append(")").toString();
				seeds.addElement(new WidgetButton(label, new PlantTask((byte) item.itemId), type));
			}
		}
		if (seeds.size() > 0) {
			MenuScreen.show(seeds);
			return;
		}
		Game.showMessage("Kh\u00f4ng c\u00f3 h\u1ea1t gi\u1ed1ng");
	}
}
