package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Stand-in for the game server's farms: the small farm of each owner a client looks at
 * (plots with crop, growth and flags, the stock, the animals, the buildings and the things put on
 * it), kept in Client.data, and the messages that send it in the client's layouts:
 * GameMessageHandler's (60, 51, 54, 55, 56, 61, 78, 79) on entering, PacketHandler4's (58, 88) for
 * a building and PacketHandler3's (-74) for a thing put on the farm. FarmTasks changes the model
 * and sends what changed through sendPlot / sendAnimal.
 */
public final class Farm {
    /** Crops by seed id: name, hours until ripe, hours more until spent, seed price. */
    static final String[] CROPS = {"Cà rốt", "Cà chua", "Ngô"};
    static final int[] RIPE_HOURS = {1, 2, 3};
    static final int[] SPENT_HOURS = {1, 1, 2};
    /** Animal kinds (template id = index + 1): name, template type (1 Mob, 2 Pet, 3 Trap), food. */
    static final String[] ANIMALS = {"Gà", "Chó", "Bẫy chuột"};
    static final int[] ANIMAL_TYPES = {1, 2, 3};
    static final int[] FOOD_TYPES = {50, 52, 0};
    /** The shop's item types: water, fertilizers, food, medicine, tonic, herbicide, pesticide. */
    static final int[] ITEM_IDS = {100, 111, 112, 113, 114, 115, 116, 117, 118, 120, 121, 122, 123, 124};
    static final String[] ITEM_NAMES = {"Nước", "Phân xanh", "Phân chuồng", "Phân NPK", "Phân lân",
            "Phân kali", "Cám", "Thóc", "Xương", "Thuốc cúm", "Thuốc tiêu chảy", "Thuốc bổ",
            "Thuốc trừ cỏ", "Thuốc trừ sâu"};
    /** The map: WIDTH x HEIGHT tiles, the pen from PEN's column, the field the last FIELD columns. */
    static final int WIDTH = 20;
    static final int HEIGHT = 10;
    static final int PEN = 1;
    static final int FIELD = 4;

    public static final class Plot {
        /** The crop sown, -1 none. */
        public int seed = -1;
        /** Minutes grown; percent the growth boost of fertilizer; state 100 hides the timer. */
        public int minutes;
        public int percent;
        public int state;
        public boolean dry;
        public boolean bugs;
        public boolean weeds;
    }

    static final class Animal {
        int type;
        int id;
        int health = 100;
        boolean hungry;
        boolean[] sick = new boolean[2];
        /** The trough slot with food waiting, -1 none. */
        int slot = -1;
    }

    final int owner;
    public final Plot[] plots = new Plot[8];
    final Animal[] animals = new Animal[3];
    /** Item id (Integer) -> amount (int[1]). */
    final Hashtable stock = new Hashtable();
    public int gold = 1000;
    /** Building ids (Integer) -> {type, column, row}, and the things put on the farm -> {column, row}. */
    final Hashtable buildings = new Hashtable();
    final Hashtable objects = new Hashtable();

    private Farm(int owner) {
        this.owner = owner;
        for (int i = 0; i < plots.length; i++) {
            plots[i] = new Plot();
        }
        // One of each: ripe, growing with bugs, growing with weeds and dry, spent; the rest empty.
        plots[0].seed = 0;
        plots[0].minutes = RIPE_HOURS[0] * 60;
        plots[1].seed = 1;
        plots[1].minutes = 30;
        plots[1].bugs = true;
        plots[2].seed = 2;
        plots[2].minutes = 60;
        plots[2].weeds = true;
        plots[2].dry = true;
        plots[3].seed = 0;
        plots[3].minutes = (RIPE_HOURS[0] + SPENT_HOURS[0]) * 60 + 1;
        for (int i = 0; i < animals.length; i++) {
            animals[i] = new Animal();
            animals[i].type = i + 1;
            animals[i].id = owner * 10 + i;
        }
        animals[0].hungry = true;
        animals[1].sick[0] = true;
        animals[1].health = 45;
        add(0, 5);
        add(1, 3);
        for (int i = 0; i < ITEM_IDS.length; i++) {
            add(ITEM_IDS[i], 3);
        }
        buildings.put(new Integer(owner * 100 + 1), new int[] {2, 4, 1});
    }

    /** The farm of owner as this client sees it, made on first use. */
    public static Farm of(Client c, int owner) {
        Farm farm = (Farm) c.data.get("farm" + owner);
        if (farm == null) {
            farm = new Farm(owner);
            c.data.put("farm" + owner, farm);
        }
        return farm;
    }

    int amount(int itemId) {
        int[] n = (int[]) stock.get(new Integer(itemId));
        return n == null ? 0 : n[0];
    }

    void add(int itemId, int n) {
        int[] have = (int[]) stock.get(new Integer(itemId));
        if (have == null) {
            stock.put(new Integer(itemId), have = new int[1]);
        }
        have[0] += n;
        if (have[0] <= 0) {
            stock.remove(new Integer(itemId));
        }
    }

    /** Takes one from the stock; false when there is none. */
    boolean take(int itemId) {
        if (amount(itemId) <= 0) {
            return false;
        }
        add(itemId, -1);
        return true;
    }

    /** The item a ripe crop gives. */
    static int cropItem(int seed) {
        return 20 + seed;
    }

    /** All of owner's farm, in the order the client needs it: 60 restarts the farm world first. */
    public static void send(Client c, int owner, boolean own) throws IOException {
        Farm farm = of(c, owner);
        farm.sendStock(c);
        Client.Reply r = c.reply(51);
        r.writeByte(0);
        r.writeInt(PEN);
        r.writeInt(FIELD);
        r.send();
        for (int table = 0; table < 5; table++) {
            r = c.reply(54);
            r.writeShort(table);
            r.writeShort(0);
            byte[] data = table(table);
            r.writeShort(data.length);
            r.write(data);
            r.send();
        }
        r = c.reply(55);
        r.writeByte(WIDTH);
        r.writeByte(HEIGHT);
        for (int row = 0; row < HEIGHT; row++) {
            for (int col = 0; col < WIDTH; col++) {
                r.writeByte(row == 0 || row == HEIGHT - 1 ? 1 : col == 0 ? (row == 4 || row == 5 ? 80 : 1) : 0);
            }
        }
        r.send();
        r = c.reply(56);
        r.writeByte(1);
        r.writeUTF("Nông trại");
        r.writeShort(2 * 24);
        r.writeShort(4 * 24);
        r.send();
        farm.sendFarm(c, own ? 24 : 53);
    }

    /** Type 60: the stock (ids up to 100 in the first list, the others in the third) and the farmer. */
    public void sendStock(Client c) throws IOException {
        Client.Reply r = c.reply(60);
        for (int list = 0; list < 4; list++) {
            int n = 0;
            for (Enumeration e = stock.keys(); e.hasMoreElements();) {
                int id = ((Integer) e.nextElement()).intValue();
                n += list == (id <= 100 ? 0 : 2) ? 1 : 0;
            }
            if (list == 2) {
                r.writeInt(gold);
                r.writeByte(50);
                r.writeByte(100);
            }
            r.writeByte(n);
            for (Enumeration e = stock.keys(); e.hasMoreElements();) {
                int id = ((Integer) e.nextElement()).intValue();
                if (list == (id <= 100 ? 0 : 2)) {
                    if (list == 0) {
                        r.writeByte(id);
                    } else {
                        r.writeShort(id);
                    }
                    r.writeShort(amount(id));
                }
            }
        }
        r.send();
    }

    /** Type 61: the plots and animals; state 24 for the player's own farm, 53 for a visited one. */
    public void sendFarm(Client c, int state) throws IOException {
        Client.Reply r = c.reply(61);
        r.writeInt(owner);
        r.writeByte(plots.length);
        for (int i = 0; i < plots.length; i++) {
            writePlot(r, i, false);
        }
        r.writeByte(animals.length);
        for (int i = 0; i < animals.length; i++) {
            writeAnimal(r, i);
        }
        r.writeByte(state);
        r.writeByte(-1);
        r.send();
    }

    /** Type 78: plot i (the client applies it only while the farm is on screen). */
    public void sendPlot(Client c, int i) throws IOException {
        Client.Reply r = c.reply(78);
        r.writeByte(i);
        writePlot(r, i, true);
        r.send();
    }

    /** Type 79: animal i. */
    public void sendAnimal(Client c, int i) throws IOException {
        Client.Reply r = c.reply(79);
        r.writeByte(i);
        writeAnimal(r, i);
        r.send();
    }

    /** The plot's crop, then its state; 61 leaves the state out for an empty plot, 78 never does. */
    private void writePlot(Client.Reply r, int i, boolean always) throws IOException {
        Plot p = plots[i];
        r.writeByte(p.seed);
        if (p.seed != -1 || always) {
            r.writeShort(p.minutes);
            r.writeByte(p.percent);
            r.writeByte(p.state);
            r.writeBoolean(p.dry);
            r.writeBoolean(p.bugs);
            r.writeBoolean(p.weeds);
        }
    }

    private void writeAnimal(Client.Reply r, int i) throws IOException {
        Animal a = animals[i];
        r.writeByte(a.type);
        r.writeInt(a.id);
        r.writeByte(a.health);
        r.writeByte(0);
        r.writeByte(a.slot);
        r.writeBoolean(a.hungry);
        r.writeBoolean(a.sick[0]);
        r.writeBoolean(a.sick[1]);
    }

    /**
     * The farm data tables of type 54: 0 the image regions, 1 the crops and looks, 2 the animal
     * templates, 3 the item types, 4 the effects.
     */
    private static byte[] table(int table) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (table == 0) {
            // Crop c's frame f is region c * 8 + f of /farm0.png; animal look a is region 24 + a of /farm1.png.
            for (int c = 0; c < CROPS.length; c++) {
                for (int f = 0; f < 8; f++) {
                    region(out, 0, f * 24, c * 32, 24, 32);
                }
            }
            for (int a = 0; a < ANIMALS.length; a++) {
                region(out, 1, a * 24, 0, 24, 24);
            }
        } else if (table == 1) {
            for (int c = 0; c < CROPS.length; c++) {
                out.writeUTF(CROPS[c]);
                out.writeShort(RIPE_HOURS[c]);
                out.writeShort(SPENT_HOURS[c]);
                out.writeShort(10 * (c + 1));
                out.writeShort(c + 1);
                out.writeByte(8);
                for (int f = 0; f < 8; f++) {
                    out.writeShort(c * 8 + f);
                }
            }
            for (int a = 0; a < ANIMALS.length; a++) {
                out.writeUTF(ANIMALS[a]);
                out.writeShort(0);
                out.writeShort(0);
                out.writeShort(0);
                out.writeShort(0);
                out.writeByte(1);
                out.writeShort(CROPS.length * 8 + a);
            }
        } else if (table == 2) {
            for (int a = 0; a < ANIMALS.length; a++) {
                out.writeByte(a + 1);
                out.writeByte(ANIMAL_TYPES[a]);
                out.writeByte(0);
                out.writeShort(FOOD_TYPES[a]);
                out.writeShort(CROPS.length + a);
                out.writeUTF(ANIMALS[a]);
            }
        } else if (table == 4) {
            // Effect 1 (type 63): one 8 x 8 part of /farm1.png rising over three frames.
            out.writeShort(1);
            out.writeByte(1);
            out.writeByte(1);
            region(out, 0, 0, 24, 8, 8);
            out.writeByte(3);
            for (int f = 0; f < 3; f++) {
                out.writeByte(1);
                out.writeByte(0);
                out.writeShort(0);
                out.writeShort(-8 * f);
            }
            out.writeByte(3);
            out.write(new byte[] {0, 1, 2});
        } else {
            for (int i = 0; i < ITEM_IDS.length; i++) {
                out.writeShort(ITEM_IDS[i]);
                out.writeUTF(ITEM_NAMES[i]);
                out.writeInt(10);
                out.writeInt(1);
            }
        }
        return bytes.toByteArray();
    }

    private static void region(DataOutputStream out, int image, int x, int y, int w, int h) throws IOException {
        out.writeByte(image);
        out.writeShort(x);
        out.writeShort(y);
        out.writeShort(w);
        out.writeShort(h);
    }

    /** PacketHandler4 58 then 88: building id stands on the map and its info page opens. */
    public void sendBuilding(Client c, int id) throws IOException {
        int[] building = (int[]) buildings.get(new Integer(id));
        if (building == null) {
            return;
        }
        Client.Reply r = c.reply(58);
        r.writeInt(id);
        r.writeInt(owner);
        r.writeShort(building[0]);
        r.writeInt(building[1]);
        r.writeByte(building[2]);
        r.send();
        r = c.reply(88);
        r.writeInt(id);
        r.writeByte(1);
        r.writeByte(1);
        r.writeInt(amount(cropItem(1)));
        r.writeShort(0);
        r.send();
    }

    /** PacketHandler3 -74: a thing (item id) is put on the farm at the tile (column, row). */
    public void addObject(Client c, int id, int column, int row) throws IOException {
        objects.put(new Integer(id), new int[] {column, row});
        Client.Reply r = c.reply(-74);
        r.writeShort(id);
        r.writeByte(column);
        r.writeByte(row);
        r.send();
    }
}
