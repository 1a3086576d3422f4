package encode;

import java.util.Vector;

final class OpenMenuAction implements Action {
    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(new TextButton(Strings.buyFertilizer, new ShopAction()));
        vector.addElement(new TextButton(Strings.use, new ItemAction()));
        encode.main.GameScreen.menu.show(vector, 0);
    }
}
