/*
 * Builds and shows the option menu for one backpack item, starting at entry 0. When the backpack
 * isn't read-only and the type equals Backpack.SELL_TYPE, a sell button that opens the store comes
 * first. Each option string then becomes a button.
 */
package encode;

import encode.main.GameState;

import java.util.Vector;

final class ItemUseAction2 implements Command2 {

    /**
     * Package-visible because each ApplyItemAction built here reads the backpack's selected entry
     * when it runs.
     */
    final Backpack backpack;
    private final String type;
    private final String[] options;
    private final int itemId;
    private final byte slot;
    private final byte[] values;

    ItemUseAction2(Backpack backpack, String type, String[] options, int itemId, byte slot, byte[] values) {
        this.backpack = backpack;
        this.type = type;
        this.options = options;
        this.itemId = itemId;
        this.slot = slot;
        this.values = values;
    }

    public final void execute() {
        Vector actions = new Vector();

        if (!Backpack.isReadOnly(backpack)) {
            if (type.equals(Backpack.SELL_TYPE)) {
                actions.addElement(new TextButton(Strings.SELL, new OpenStoreAction()));
            }
        }

        for (int i = 0; i < options.length; i++) {
            // Button i carries index i into values, so options[i] pairs with values[i], and values
            // must be at least as long as options.
            actions.addElement(new TextButton(options[i], new ApplyItemAction(this, itemId, slot, values, i)));
        }

        GameState.menu.show(actions, 0);
    }
}
