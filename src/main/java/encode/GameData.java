package encode;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The farm data the server sends on entering a farm: the tables (type 54), the tile map (55), the
 * map's signs (56) and the pen and field columns (51). Images are the PNGs /farm0.png,
 * /farm1.png ... that the regions name.
 */
public final class GameData {
    /** 0: type 60 (re)starts the farm world. */
    public static int mode = 0;
    public static SpriteSheetRegion[] regions = new SpriteSheetRegion[0];
    public static Image[] images = new Image[0];
    /** The crops and looks, by id: frames, growth hours (ripeHours to ripe, spentHours more to spent), prices. */
    public static SpriteFrame[] items = new SpriteFrame[0];
    /** The item types the shop lists (PriceEntry). */
    public static Vector offers = new Vector();
    private static Vector templates = new Vector();

    /** Type 51: the pen's first column and the field's width in columns. */
    public static void loadPath(byte count, short[] ys, int penColumn, int fieldColumns) {
        GameState.mapMargin = penColumn;
        GameState.fieldColumns = fieldColumns;
        GameStatus.blocked = ys;
    }

    /**
     * Type 54: a part of table blobId (0 regions, 1 items, 2 templates, 3 offers, 4 effects into
     * ItemFactory's). Part 0 starts the table anew; each part holds whole records, which are added.
     */
    public static void loadBlob(short blobId, short blobPart, byte[] blob) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(blob));
        Vector records = new Vector();
        while (in.available() > 0) {
            if (blobId == 0) {
                SpriteSheetRegion region = new SpriteSheetRegion();
                region.imageIndex = in.readByte();
                region.x = in.readShort();
                region.y = in.readShort();
                region.width = in.readShort();
                region.height = in.readShort();
                region.image = image(region.imageIndex);
                records.addElement(region);
            } else if (blobId == 1) {
                SpriteFrame item = new SpriteFrame();
                item.name = in.readUTF();
                item.ripeHours = in.readShort();
                item.spentHours = in.readShort();
                item.prices[0] = in.readShort();
                item.prices[1] = in.readShort();
                item.frameIndices = new short[in.readByte()];
                for (int i = 0; i < item.frameIndices.length; i++) {
                    item.frameIndices[i] = in.readShort();
                }
                records.addElement(item);
            } else if (blobId == 2) {
                UnitTemplate template = new UnitTemplate();
                template.id = in.readByte();
                template.type = in.readByte();
                template.mode = in.readByte();
                template.foodType = in.readShort();
                template.frame = in.readShort();
                template.name = in.readUTF();
                records.addElement(template);
            } else if (blobId == 4) {
                ItemFactory.spriteDefs.put(new Integer(in.readShort()), readSpriteDef(in));
            } else {
                PriceEntry offer = new PriceEntry();
                offer.id = in.readShort();
                offer.title = in.readUTF();
                offer.price = in.readInt();
                offer.altPrice = in.readInt();
                records.addElement(offer);
            }
        }
        if (blobId == 0) {
            SpriteSheetRegion[] all = new SpriteSheetRegion[(blobPart == 0 ? 0 : regions.length) + records.size()];
            System.arraycopy(regions, 0, all, 0, all.length - records.size());
            regions = (SpriteSheetRegion[]) addAll(records, all);
        } else if (blobId == 1) {
            SpriteFrame[] all = new SpriteFrame[(blobPart == 0 ? 0 : items.length) + records.size()];
            System.arraycopy(items, 0, all, 0, all.length - records.size());
            items = (SpriteFrame[]) addAll(records, all);
        } else if (blobId != 4) {
            Vector table = blobId == 2 ? templates : offers;
            if (blobPart == 0) {
                table.removeAllElements();
            }
            for (int i = 0; i < records.size(); i++) {
                table.addElement(records.elementAt(i));
            }
        }
    }

    /**
     * An effect: short id (read by the caller), image byte, parts (byte n; id byte, x, y, w, h
     * shorts), frames (byte n; byte parts, each part id byte and x, y shorts), the order (byte n,
     * frame bytes).
     */
    private static SpriteDef readSpriteDef(DataInputStream in) throws IOException {
        SpriteDef def = new SpriteDef();
        def.image = image(in.readByte());
        def.parts = new SpritePart[in.readByte()];
        for (int i = 0; i < def.parts.length; i++) {
            SpritePart part = def.parts[i] = new SpritePart();
            part.id = in.readByte();
            part.srcX = in.readShort();
            part.srcY = in.readShort();
            part.width = in.readShort();
            part.height = in.readShort();
        }
        def.spriteFrames = new SpriteFrame[in.readByte()];
        for (int i = 0; i < def.spriteFrames.length; i++) {
            SpriteFrame frame = def.spriteFrames[i] = new SpriteFrame();
            frame.partIds = new byte[in.readByte()];
            frame.offsetsX = new short[frame.partIds.length];
            frame.offsetsY = new short[frame.partIds.length];
            for (int j = 0; j < frame.partIds.length; j++) {
                frame.partIds[j] = in.readByte();
                frame.offsetsX[j] = in.readShort();
                frame.offsetsY[j] = in.readShort();
            }
        }
        def.frames = new byte[in.readByte()];
        in.readFully(def.frames);
        return def;
    }

    /** Puts the records at the end of all. */
    private static Object[] addAll(Vector records, Object[] all) {
        for (int i = 0; i < records.size(); i++) {
            all[all.length - records.size() + i] = records.elementAt(i);
        }
        return all;
    }

    /** The image /farmN.png, loaded once. */
    private static Image image(int index) {
        if (index >= images.length) {
            Image[] all = new Image[index + 1];
            System.arraycopy(images, 0, all, 0, images.length);
            images = all;
        }
        if (images[index] == null) {
            images[index] = ScreenLoader.loadImage("farm" + index);
        }
        return images[index];
    }

    /** Type 55: width byte, height byte, then a tile byte per cell, row by row. */
    public static void loadMap(byte[] map) {
        GameStatus.mapWidth = map[0];
        GameStatus.mapHeight = map[1];
        GameStatus.tiles = new byte[map.length - 2];
        System.arraycopy(map, 2, GameStatus.tiles, 0, GameStatus.tiles.length);
    }

    /** Type 56: the map's signs: a count byte, then per sign its text (UTF) and x, y shorts. */
    public static void loadMapData(byte[] mapData) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(mapData));
        for (int n = in.readByte(); n > 0; n--) {
            GameStatus.effects.addElement(new NameLabel(in.readUTF(), in.readShort(), in.readShort()));
        }
    }

    /** Forgets the map, its signs and what stands on it, before a farm is loaded again. */
    public static void clear() {
        GameStatus.mapWidth = 0;
        GameStatus.mapHeight = 0;
        GameStatus.tiles = new byte[0];
        GameStatus.plots.removeAllElements();
        GameStatus.sprites.removeAllElements();
        GameStatus.units.removeAllElements();
        GameStatus.effects.removeAllElements();
    }

    /** Forgets the farm data too (back to the menu). */
    public static void reset() {
        clear();
        mode = 0;
        regions = new SpriteSheetRegion[0];
        items = new SpriteFrame[0];
        templates.removeAllElements();
        offers.removeAllElements();
    }

    public static UnitTemplate findTemplate(int typeId) {
        for (int i = 0; i < templates.size(); i++) {
            UnitTemplate template = (UnitTemplate) templates.elementAt(i);
            if (template.id == typeId) {
                return template;
            }
        }
        return null;
    }

    /** The crop or look with this id; null if there is none. */
    public static SpriteFrame getFrame(int id) {
        return id >= 0 && id < items.length ? items[id] : null;
    }
}
