package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stand-in for the game server's world: the units this client placed on its farm, the
 * greetings, uses and visits it made, and the answers to the world's requests 60..69 in
 * GameMessageHandler's layouts (69 a text, 76 a titled list). A visit (67) sends the farm through
 * Farm.send. Per-client state in c.data: world.placed (Vector of int[] {item, x, y, level}) and
 * world.counts (Hashtable of counters).
 */
final class World {
    /** The farms of this world: owner 0 is the player's own, then its neighbours. */
    static final int FARMS = 4;

    private World() {
    }

    static boolean handle(Client c, byte type, DataInputStream in) throws IOException {
        switch (type) {
            case Requests.WORLD_INFO: {
                int farm = in.readInt();
                int owner = in.readInt();
                in.readByte();
                int n = Farm.of(c, owner).objects.size() + (owner == 0 ? placed(c).size() : 0);
                text(c, "Người chơi " + owner + (owner == farm ? ", chủ nông trại này" : "") + ": " + n + " vật trang trí");
                return true;
            }
            case Requests.WORLD_METHOD: {
                int id = in.readInt();
                in.readByte();
                text(c, "Đã dùng " + id + " (" + count(c, "use" + id) + " lần)");
                return true;
            }
            case Requests.WORLD_OPEN: {
                int item = in.readInt();
                in.readByte();
                int n = 0;
                for (int i = 0; i < placed(c).size(); i++) {
                    n += ((int[]) placed(c).elementAt(i))[0] == item ? 1 : 0;
                }
                text(c, name(item) + ": đã đặt " + n);
                return true;
            }
            case Requests.WORLD_NOTIFY: {
                int id = in.readInt();
                count(c, "greet");
                text(c, "Bạn đã chào " + id + " (" + count(c, "greet" + id) + " lần)");
                return true;
            }
            case Requests.WORLD_MOVE: {
                int item = in.readInt();
                int[] unit = find(c, item, in.readShort(), in.readShort());
                int x = in.readShort();
                int y = in.readShort();
                int level = in.readByte();
                if (unit == null) {
                    text(c, "Không thấy " + name(item) + " ở đó");
                } else {
                    unit[1] = x;
                    unit[2] = y;
                    unit[3] = level;
                }
                return true;
            }
            case Requests.WORLD_ADD: {
                int item = in.readInt();
                int x = in.readShort();
                int y = in.readShort();
                int level = in.readByte();
                if (find(c, item, x, y) != null) {
                    text(c, "Ô này đã có " + name(item));
                } else {
                    placed(c).addElement(new int[] {item, x, y, level});
                    count(c, "placed");
                }
                return true;
            }
            case Requests.WORLD_VISIT: {
                int owner = in.readInt();
                if (in.readByte() == 1) {
                    owner = (owner + 1) % FARMS;
                }
                count(c, "visit");
                Farm.send(c, owner, owner == 0);
                return true;
            }
            case Requests.WORLD_DELETE: {
                int item = in.readInt();
                int[] unit = find(c, item, in.readShort(), in.readShort());
                if (unit == null) {
                    text(c, "Không thấy " + name(item) + " ở đó");
                } else {
                    placed(c).removeElement(unit);
                }
                return true;
            }
            case Requests.WORLD_QUESTS: {
                Client.Reply r = c.reply(76);
                r.writeUTF("Nhiệm vụ");
                r.writeShort(3);
                r.writeUTF("Đặt 3 vật trang trí: " + Math.min(3, get(c, "placed")) + "/3");
                r.writeUTF("Chào 2 người: " + Math.min(2, get(c, "greet")) + "/2");
                r.writeUTF("Thăm 2 nông trại: " + Math.min(2, get(c, "visit")) + "/2");
                r.send();
                return true;
            }
        }
        return false;
    }

    /** The units placed, as {item, x, y, level}. */
    static Vector placed(Client c) {
        Vector v = (Vector) c.data.get("world.placed");
        if (v == null) {
            c.data.put("world.placed", v = new Vector());
        }
        return v;
    }

    private static int[] find(Client c, int item, int x, int y) {
        for (int i = 0; i < placed(c).size(); i++) {
            int[] unit = (int[]) placed(c).elementAt(i);
            if (unit[0] == item && unit[1] == x && unit[2] == y) {
                return unit;
            }
        }
        return null;
    }

    private static String name(int item) {
        for (int i = 0; i < Farm.ITEM_IDS.length; i++) {
            if (Farm.ITEM_IDS[i] == item) {
                return Farm.ITEM_NAMES[i];
            }
        }
        return "Vật phẩm " + item;
    }

    private static Hashtable counts(Client c) {
        Hashtable h = (Hashtable) c.data.get("world.counts");
        if (h == null) {
            c.data.put("world.counts", h = new Hashtable());
        }
        return h;
    }

    private static int get(Client c, String key) {
        Integer n = (Integer) counts(c).get(key);
        return n == null ? 0 : n.intValue();
    }

    /** Adds one to the counter and returns it. */
    private static int count(Client c, String key) {
        int n = get(c, key) + 1;
        counts(c).put(key, new Integer(n));
        return n;
    }

    /** Type 69: a message on the farm. */
    private static void text(Client c, String s) throws IOException {
        Client.Reply r = c.reply(69);
        r.writeUTF(s);
        r.send();
    }
}
