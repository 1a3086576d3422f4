package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameMidlet;

/**
 * The farm as the server's farm messages (GameMessageHandler) leave it: the plots, the
 * animals (entities) and the stock (items); it lays them out on the map and draws them in the
 * world scene.
 */
public final class WorldState {
    private static WorldState instance;
    public static Vector plots = GameState.plots;
    public static Vector entities = GameState.entities;
    public static Vector items = GameState.items;
    /** The icons shown where a plot's flag (13 x 9) or an animal's sickness (9 x 13) clears. */
    public static IconSet itemIcons;
    public static IconSet unitIcons;
    /** A line of news along the top of the farm (type 72) and the frames it stays. */
    public String banner;
    private int bannerTime;
    private boolean changed;

    static {
        Resources.load("farm");
        itemIcons = IconSet.load("itemIcons", 13 * DisplayScale.scale, 9 * DisplayScale.scale);
        unitIcons = IconSet.load("unitIcons", 9 * DisplayScale.scale, 13 * DisplayScale.scale);
        GameStatus.labelImage = Resources.loadImage("label");
        Resources.release();
    }

    public static WorldState getInstance() {
        if (instance == null) {
            instance = new WorldState();
        }
        return instance;
    }

    /** Type 60: the four lists of the stock, in that order. */
    public static synchronized void load(Vector first, Vector second, Vector third, Vector fourth) {
        items.removeAllElements();
        Vector[] lists = {first, second, third, fourth};
        for (int i = 0; i < lists.length; i++) {
            for (int j = 0; j < lists[i].size(); j++) {
                items.addElement(lists[i].elementAt(j));
            }
        }
    }

    /** Shows the farm in the world scene (the state is 25 until type 61 or 64 sets it). */
    public static void start() {
        getInstance().changed = true;
        BattleScene.start();
    }

    /** Type 61: the owner's plots and animals; state and selected go to the EventBus; the camera finds the player on the new map. */
    public final synchronized void setEntities(int ownerId, Vector buildings, Vector newEntities, byte state, byte selected) {
        GameState.farmId = ownerId;
        plots.removeAllElements();
        for (int i = 0; i < buildings.size(); i++) {
            plots.addElement(buildings.elementAt(i));
            layoutPlot(i);
        }
        boolean reused = newEntities.size() > 0 && entities.indexOf(newEntities.elementAt(0)) >= 0;
        if (!reused) {
            entities.removeAllElements();
            for (int i = 0; i < newEntities.size(); i++) {
                Entity entity = (Entity) newEntities.elementAt(i);
                entity.layout();
                entities.addElement(entity);
            }
        }
        if (ownerId != -1) {
            EventBus.getInstance().dispatch(state, selected);
        }
        changed = true;
        BattleScene.getInstance().refreshView();
    }

    /** Puts plot i on the field (the map's last fieldColumns columns) and sets its growth frame. */
    private static void layoutPlot(int i) {
        TimedBuildingSprite plot = (TimedBuildingSprite) plots.elementAt(i);
        int columns = GameState.fieldColumns > 0 ? GameState.fieldColumns : 1;
        plot.id = i;
        plot.tileX = GameStatus.mapWidth - columns + i % columns;
        plot.tileY = 3 + i / columns;
        plot.posX = plot.tileX * GameStatus.tileSize + GameStatus.tileSize / 2;
        plot.posY = (plot.tileY + 1) * GameStatus.tileSize;
        SpriteFrame crop = GameData.getFrame(plot.buildingId);
        if (plot.buildingId == -1 || crop == null) {
            plot.stage = 0;
        } else if (plot.progress > (crop.ripeHours + crop.spentHours) * 60) {
            plot.stage = 6;
        } else if (plot.progress >= crop.ripeHours * 60) {
            plot.stage = 5;
        } else {
            plot.stage = plot.progress * 5 / (crop.ripeHours * 60);
        }
    }

    /** Type 78: plot index changed. */
    public final void refreshUnit(byte index) {
        layoutPlot(index);
        changed = true;
    }

    /** Type 67: everything is drawn anew. */
    public final synchronized void refreshAll() {
        for (int i = 0; i < plots.size(); i++) {
            layoutPlot(i);
        }
        changed = true;
    }

    /** Type 79: the draw layers follow the plots and animals again. */
    public static void rebuild() {
        getInstance().changed = true;
    }

    public static Entity entityAt(int index) {
        return (Entity) entities.elementAt(index);
    }

    /** Each plot or animal value is reported before it is overwritten; the farm is drawn anew. */
    public static void notifyChange(int oldValue, int newValue, TimedBuildingSprite building, Entity entity) {
        if (oldValue != newValue) {
            rebuild();
        }
    }

    public static Item findItem(int itemId) {
        return Item.findById(items, itemId);
    }

    /** Types 62 and 71: item.amount more of the item in stock; value is the player's money now. */
    public static synchronized void updateItem(Item item, int value, byte flag) {
        addItem(item.itemId, item.amount);
        GameMidlet.player.stats[0] = value;
    }

    private static void addItem(int itemId, int amount) {
        Item item = findItem(itemId);
        if (item == null) {
            item = new Item();
            item.itemId = (short) itemId;
            items.addElement(item);
        }
        item.amount += amount;
        if (item.amount <= 0) {
            items.removeElement(item);
        }
    }

    /** Type 66: the crop of plot slot is harvested into the stock as one itemId (-1: refused). */
    public static synchronized void shiftItem(byte slot, short itemId) {
        if (itemId >= 0) {
            addItem(itemId, 1);
        }
        getInstance().changed = true;
    }

    /** Type 70: text floats up from the map point (x, y). */
    public static void showAlert(int x, int y, byte kind, String text) {
        encode.main.GameState.showFloatingText(text, x, y, kind, 0);
    }

    /** Type 73: the player's stat slot (0 gold) is now amount. */
    public static void setGold(byte slot, int amount) {
        GameMidlet.player.stats[slot] = amount;
    }

    /** Type 74: plot slot is now of the given level. */
    public static void setLevel(byte slot, short level) {
        ((Unit) plots.elementAt(slot)).level = (byte) level;
    }

    /** Type 63: the effect (ItemFactory's SpriteDef) plays at the map point (x, y). */
    public final void applyEffect(int x, int y, short effect) {
        Sprite4 sprite = new Sprite4();
        sprite.resId = effect;
        sprite.kind = 2;
        sprite.posX = x;
        sprite.posY = y;
        GameStatus.effects.addElement(sprite);
    }

    /** Type 64: the world goes to state, with selected chosen. */
    public final void updateState(byte state, byte selected) {
        EventBus.getInstance().dispatch(state, selected);
    }

    public final void showMessage(String text) {
        encode.main.GameState.showMessage(text);
    }

    /** Type 72: the line runs along the top of the farm for 100 frames. */
    public final void showBanner(byte kind, String text) {
        banner = text;
        bannerTime = 100;
    }

    /** SetModeAction: type 60 restarts the farm only in mode 0. */
    public static void setMode(WorldState owner, int mode, int unused) {
        GameData.mode = mode;
    }

    /** One frame of the farm: posted events, the draw layers if anything changed, every sprite. */
    public final void update() {
        EventBus.getInstance().deliver();
        if (GameMidlet.player != null) {
            BuildingScreen.cursor.x = GameMidlet.player.posX / GameStatus.tileSize;
            BuildingScreen.cursor.y = GameMidlet.player.posY / GameStatus.tileSize;
        }
        if (changed) {
            changed = false;
            relayer();
        }
        Vector[] layers = {GameStatus.plots, GameStatus.sprites, GameStatus.units, GameStatus.effects};
        for (int i = 0; i < layers.length; i++) {
            for (int j = layers[i].size() - 1; j >= 0; j--) {
                if (j < layers[i].size()) {
                    ((Sprite) layers[i].elementAt(j)).update();
                }
            }
        }
        if (bannerTime > 0) {
            bannerTime--;
        }
    }

    /** Puts the plots and animals on their layers and a food pellet where an animal has food waiting. */
    private synchronized void relayer() {
        replace(GameStatus.plots, Plot.class, plots);
        replace(GameStatus.units, Entity.class, entities);
        for (int i = 0; i < entities.size(); i++) {
            Entity entity = (Entity) entities.elementAt(i);
            int kind = entity instanceof Piece ? ((Piece) entity).kind : 0;
            if (entity.slot != -1 && entity.hungry && findPellet(kind, entity.slot) == null) {
                Sprite3 pellet = new Sprite3(entity.posX + MathUtil.nextInt(25) - 12, entity.posY - 40);
                pellet.groundY = entity.posY;
                pellet.slot = entity.slot;
                pellet.width = 4 * DisplayScale.scale;
                pellet.height = 3 * DisplayScale.scale;
                pellet.renderer = new SpriteMover(pellet);
                GameState.pieceLists[kind].addElement(pellet);
                GameStatus.sprites.addElement(pellet);
            }
        }
    }

    private static void replace(Vector layer, Class type, Vector things) {
        for (int i = layer.size() - 1; i >= 0; i--) {
            if (type.isInstance(layer.elementAt(i))) {
                layer.removeElementAt(i);
            }
        }
        for (int i = 0; i < things.size(); i++) {
            layer.addElement(things.elementAt(i));
        }
    }

    private static Sprite3 findPellet(int kind, int slot) {
        for (int i = 0; i < GameState.pieceLists[kind].size(); i++) {
            Sprite3 pellet = (Sprite3) GameState.pieceLists[kind].elementAt(i);
            if (pellet.slot == slot) {
                return pellet;
            }
        }
        return null;
    }

    /**
     * Draws the farm with the camera already applied: the tiles (no art: a colour each, doors
     * brown), then the layers bottom up.
     */
    public final void paint(Graphics g) {
        int size = GameStatus.tileSize * DisplayScale.scale;
        for (int i = 0; i < GameStatus.tiles.length && GameStatus.mapWidth > 0; i++) {
            int tile = GameStatus.tiles[i];
            g.setColor(tile == 0 ? 0x6fb448 : tile == 80 ? 0x8a5a2b : 0x4a7a30);
            g.fillRect(i % GameStatus.mapWidth * size, i / GameStatus.mapWidth * size, size, size);
        }
        Vector[] layers = {GameStatus.plots, GameStatus.sprites, GameStatus.units, GameStatus.effects};
        for (int i = 0; i < layers.length; i++) {
            for (int j = 0; j < layers[i].size(); j++) {
                ((Sprite) layers[i].elementAt(j)).render(g);
            }
        }
    }

    /** The banner on the screen, drawn after the world. */
    public final void paintBanner(Graphics g) {
        if (bannerTime > 0 && banner != null) {
            encode.main.GameState.resetClip(g);
            encode.main.GameState.font.drawString(g, banner, encode.main.GameState.width / 2, 2, 2);
        }
    }
}
