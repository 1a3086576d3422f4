package encode;

import java.util.Vector;

/**
 * The farm and world state, beside the hub it extends: in this package the bare name reaches
 * both.
 */
public class GameState extends encode.main.GameState {
    /** The owner id of the farm on screen, as type 61 gives it. */
    public static int farmId;
    /** The plots (TimedBuildingSprite) in the server's order; WorldState.plots is this Vector. */
    public static Vector plots = new Vector();
    /** The stock (Item); WorldState.items is this Vector. */
    public static Vector items = new Vector();
    /** The animals (Entity); WorldState.entities is this Vector. */
    public static Vector entities = new Vector();
    /** The food pellets (Sprite3) lying on the ground, one list per kind of animal. */
    public static Vector[] pieceLists = {new Vector(), new Vector()};
    /** The pen's first column and the field's width in columns, as type 51 gives them. */
    public static int mapMargin;
    public static int fieldColumns;

    /** The shop entry of an item type, from the farm data (type 56); null if it has none. */
    public static PriceEntry typeOf(int itemId) {
        for (int i = 0; i < GameData.offers.size(); i++) {
            PriceEntry entry = (PriceEntry) GameData.offers.elementAt(i);
            if (entry.id == itemId) {
                return entry;
            }
        }
        return null;
    }

    /** The pellet of the given slot is eaten: the animal owner has no food waiting any more. */
    public static void clearSlot(int slot, int owner) {
        for (int i = 0; i < entities.size(); i++) {
            Entity entity = (Entity) entities.elementAt(i);
            if (entity.owner == owner && entity.slot == slot) {
                entity.slot = -1;
            }
        }
    }

    /** After logging out: the session torn down, the world and its placed units gone, the start screen shown. */
    public static void resetGame() {
        new ReturnToMenuTask().execute();
        arena.reset();
        BattleScene.reset();
        encode.main.GameMidlet.startScreen.show();
    }
}
