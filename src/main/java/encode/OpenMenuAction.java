/*
 * Shows a two-button menu: buy fertilizer first, then use the default fertilizer.
 */
package encode;

import java.util.Vector;

public final class OpenMenuAction implements Action {
    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(new TextButton(Strings.buyFertilizer, new BuyFertilizerAction()));
        vector.addElement(new TextButton(Strings.use, new UseDefaultAction()));
        // Index 0 is passed along with the list, so the buttons appear in the order they were
        // added.
        encode.main.GameScreen.menu.show(vector, 0);
    }
}
