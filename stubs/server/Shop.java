package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The stand-in's shop: it keeps each client's money (xu and luong), stock, storage, equipped
 * items and purchase keys, and answers the shop, bag and consumable requests from them. Replies:
 * -23 the offers, 81 the bag (a text, the money, the items with their options, the keys), 83 the
 * store list (encode.ShopManager reads all three); 86 result (ok, [text]) and -74/-46 in the world
 * handlers' layouts (PacketHandler4, PacketHandler3).
 * Per-client state in c.data: shop.state (a State).
 */
final class Shop {
    /** The catalogue: id, price in xu, price in luong, category (10 consumable, 20 equipment,
     * 30/40/50 decoration), name. Fertilizers are 111-115. */
    private static final Object[][] ITEMS = {
        {111, 20, 0, 10, "Phân bón"},
        {116, 10, 0, 10, "Thức ăn"},
        {2001, 100, 0, 20, "Mũ rơm"},
        {2002, 150, 1, 20, "Áo nông dân"},
        {2003, 50, 0, 30, "Hàng rào"},
        {2004, 0, 5, 40, "Cối xay gió"},
    };

    private static final class State {
        int gold = 500;
        int alt = 5;
        final TreeMap stock = new TreeMap();
        final TreeMap storage = new TreeMap();
        final TreeMap equipped = new TreeMap();
        final TreeMap levels = new TreeMap();
        final Vector keys = new Vector();
        String password = "";

        State() {
            stock.put(111, 2);
        }
    }

    private Shop() {
    }

    static boolean handle(Client c, byte type, DataInputStream in) throws IOException {
        State s = (State) c.data.get("shop.state");
        if (s == null) {
            s = new State();
            c.data.put("shop.state", s);
        }
        switch (type) {
            case Requests.SHOP_LIST:
                bag(c, s, "");
                offers(c, true);
                return true;
            case Requests.SHOP_LEAVE:
                offers(c, false);
                return true;
            case Requests.SHOP_BAG:
                bag(c, s, "");
                return true;
            case Requests.SHOP_BUY: {
                int id = in.readShort();
                byte currency = in.readByte();
                bag(c, s, buy(s, id, currency, in.readInt()));
                return true;
            }
            case Requests.SHOP_SELL:
                bag(c, s, sell(s, in.readShort()));
                return true;
            case Requests.SHOP_STORE:
                store(c, s);
                return true;
            case Requests.SHOP_EQUIP: {
                int id = in.readShort();
                byte slot = in.readByte();
                in.readByte();
                byte value = in.readByte();
                String text;
                if (count(s.stock, id) == 0) {
                    text = "Bạn không có " + name(id);
                } else if (value == 0) {
                    s.equipped.remove(id);
                    text = "Đã tháo " + name(id);
                } else {
                    s.equipped.put(id, (int) slot);
                    text = "Đã trang bị " + name(id);
                }
                bag(c, s, text);
                return true;
            }
            case Requests.SHOP_MOVE: {
                int id = in.readShort();
                bag(c, s, move(s, id, in.readByte()));
                return true;
            }
            case Requests.SHOP_ACT: {
                byte action = in.readByte();
                int value = in.readInt();
                int id = in.readShort();
                String text;
                if (action == 0) {
                    if (s.gold < value) {
                        text = "Không đủ xu";
                    } else {
                        s.gold -= value;
                        s.levels.put(id, count(s.levels, id) + 1);
                        text = "Đã nâng cấp " + name(id) + " lên cấp " + (count(s.levels, id) + 1);
                    }
                } else if (action == 1) {
                    text = use(s, id, value);
                } else if (action == 2) {
                    text = sell(s, id);
                } else {
                    text = move(s, id, 1);
                }
                bag(c, s, text);
                return true;
            }
            case Requests.SHOP_BUY_FERTILIZER:
                in.readInt();
                bag(c, s, buy(s, 111, (byte) 1, price(111, 1)));
                return true;
            case Requests.SHOP_FERTILIZE:
                bag(c, s, use(s, in.readInt(), 1));
                return true;
            case Requests.SHOP_BUY_PLACED: {
                int id = in.readInt();
                int x = in.readShort();
                int y = in.readShort();
                int cost = price(id, 1);
                if (cost <= 0 || s.gold < cost) {
                    Client.Reply r = c.reply(-46);
                    r.writeShort(id);
                    r.writeUTF(cost <= 0 ? "Không bán " + name(id) : "Không đủ xu");
                    r.send();
                } else {
                    s.gold -= cost;
                    Client.Reply r = c.reply(-74);
                    r.writeShort(id);
                    r.writeByte(x);
                    r.writeByte(y);
                    r.send();
                }
                return true;
            }
            case Requests.SHOP_PAIR: {
                String first = in.readUTF();
                String second = in.readUTF();
                c.data.put("shop.pair", first + "/" + second);
                result(c, first.length() > 0 && second.length() > 0, "Thiếu thông tin");
                return true;
            }
            case Requests.SHOP_SELECT_INDEX:
                c.data.put("shop.index", new Integer(in.readByte()));
                return true;
            case Requests.SHOP_SELECT_LEVEL:
                c.data.put("shop.level", new Integer(in.readInt()));
                return true;
            case Requests.SHOP_CLOSE:
                c.data.remove("shop.index");
                return true;
            case Requests.SHOP_TASK: {
                int task = in.readInt();
                byte option = in.readByte();
                in.readUTF();
                c.data.put("shop.task", task + "/" + option);
                result(c, true, "");
                return true;
            }
            case Requests.SHOP_FORM: {
                String old = in.readUTF();
                String next = in.readUTF();
                boolean ok = old.equals(s.password) && next.length() > 0 && next.equals(in.readUTF());
                if (ok) {
                    s.password = next;
                }
                result(c, ok, "Mật khẩu không đúng");
                return true;
            }
            case Requests.SHOP_SET_VALUE: {
                int id = in.readInt();
                int n = in.readInt();
                in.readInt();
                byte currency = (byte) (price(id, 1) > 0 ? 1 : 2);
                bag(c, s, buy(s, id, currency, price(id, currency) * n));
                return true;
            }
            case Requests.SHOP_TIMER:
                c.data.put("shop.timer", new Long(System.currentTimeMillis() + in.readInt()));
                return true;
        }
        return false;
    }

    private static Object[] item(int id) {
        for (int i = 0; i < ITEMS.length; i++) {
            if (((Integer) ITEMS[i][0]).intValue() == id) {
                return ITEMS[i];
            }
        }
        return null;
    }

    private static String name(int id) {
        Object[] item = item(id);
        return item == null ? "#" + id : (String) item[4];
    }

    /** The price of id in currency 1 (xu) or 2 (luong); 0 if the shop does not sell it so. */
    private static int price(int id, int currency) {
        Object[] item = item(id);
        return item == null ? 0 : ((Integer) item[currency]).intValue();
    }

    private static int count(TreeMap map, int id) {
        Integer n = (Integer) map.get(id);
        return n == null ? 0 : n.intValue();
    }

    private static void add(TreeMap map, int id, int n) {
        int left = count(map, id) + n;
        if (left > 0) {
            map.put(id, left);
        } else {
            map.remove(id);
        }
    }

    /** cost must be a whole number of the unit price; it buys cost / unit of id. */
    private static String buy(State s, int id, byte currency, int cost) {
        int unit = price(id, currency);
        if (unit <= 0 || cost < unit || cost % unit != 0) {
            return "Giá không đúng";
        }
        if ((currency == 1 ? s.gold : s.alt) < cost) {
            return currency == 1 ? "Không đủ xu" : "Không đủ lượng";
        }
        if (currency == 1) {
            s.gold -= cost;
        } else {
            s.alt -= cost;
        }
        add(s.stock, id, cost / unit);
        s.keys.addElement(id + "-" + currency + "-" + cost);
        return "Đã mua " + cost / unit + " " + name(id);
    }

    /** Half the xu price comes back. */
    private static String sell(State s, int id) {
        if (count(s.stock, id) == 0) {
            return "Bạn không có " + name(id);
        }
        add(s.stock, id, -1);
        s.gold += price(id, 1) / 2;
        if (count(s.stock, id) == 0) {
            s.equipped.remove(id);
        }
        return "Đã bán " + name(id);
    }

    /** Index 1 puts one away in storage, 0 takes one back. */
    private static String move(State s, int id, int index) {
        TreeMap from = index == 1 ? s.stock : s.storage;
        if (count(from, id) == 0) {
            return "Bạn không có " + name(id);
        }
        add(from, id, -1);
        add(index == 1 ? s.storage : s.stock, id, 1);
        return (index == 1 ? "Đã cất " : "Đã lấy ra ") + name(id);
    }

    /** Uses n of item id if the player has it, else n fertilizers (on the unit id). */
    private static String use(State s, int id, int n) {
        if (count(s.stock, id) == 0) {
            id = -1;
            for (int f = 111; f <= 115 && id < 0; f++) {
                if (count(s.stock, f) > 0) {
                    id = f;
                }
            }
        }
        if (id < 0 || count(s.stock, id) < Math.max(n, 1)) {
            return "Không đủ vật phẩm";
        }
        add(s.stock, id, -Math.max(n, 1));
        return "Đã dùng " + name(id);
    }

    private static void bag(Client c, State s, String text) throws IOException {
        Client.Reply r = c.reply(Requests.SHOP_BAG);
        r.writeUTF(text);
        r.writeInt(s.gold);
        r.writeInt(s.alt);
        r.writeShort(s.stock.size());
        for (Iterator i = s.stock.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            int id = ((Integer) e.getKey()).intValue();
            Object[] item = item(id);
            boolean equipment = item != null && ((Integer) item[3]).intValue() == 20;
            r.writeShort(id);
            r.writeShort(((Integer) e.getValue()).intValue());
            r.writeByte(equipment ? 1 : -1);
            r.writeUTF(price(id, 1) > 0 ? "sell" : "");
            if (equipment) {
                boolean on = s.equipped.containsKey(id);
                r.writeByte(1);
                r.writeUTF(on ? "Tháo" : "Trang bị");
                r.writeByte(on ? 0 : 1);
            } else {
                r.writeByte(0);
            }
        }
        r.writeShort(s.keys.size());
        for (int i = 0; i < s.keys.size(); i++) {
            r.writeUTF((String) s.keys.elementAt(i));
        }
        r.send();
    }

    /** The catalogue while the shop is open, none once it is left. */
    private static void offers(Client c, boolean open) throws IOException {
        Client.Reply r = c.reply(Requests.SHOP_LIST);
        r.writeShort(open ? ITEMS.length : 0);
        for (int i = 0; open && i < ITEMS.length; i++) {
            r.writeShort(((Integer) ITEMS[i][0]).intValue());
            r.writeUTF((String) ITEMS[i][4]);
            r.writeInt(((Integer) ITEMS[i][1]).intValue());
            r.writeInt(((Integer) ITEMS[i][2]).intValue());
            r.writeByte(((Integer) ITEMS[i][3]).intValue());
        }
        r.send();
    }

    /** What the bag's "Bán" entry lists: each sellable item held, then how selling pays. */
    private static void store(Client c, State s) throws IOException {
        Vector ids = new Vector();
        for (Iterator i = s.stock.keySet().iterator(); i.hasNext();) {
            Integer id = (Integer) i.next();
            if (price(id.intValue(), 1) > 0) {
                ids.addElement(id);
            }
        }
        Client.Reply r = c.reply(Requests.SHOP_STORE);
        r.writeShort(ids.size() + 1);
        for (int i = 0; i < ids.size(); i++) {
            int id = ((Integer) ids.elementAt(i)).intValue();
            r.writeInt(id);
            r.writeUTF("Bán " + name(id) + " (" + price(id, 1) / 2 + " xu)");
            r.writeUTF("");
            r.writeUTF("");
            r.writeUTF("");
        }
        r.writeInt(-1);
        r.writeUTF("Giá bán");
        r.writeUTF("");
        r.writeUTF("");
        r.writeUTF("Vật phẩm bán được nửa giá mua bằng xu");
        r.send();
    }

    private static void result(Client c, boolean ok, String text) throws IOException {
        Client.Reply r = c.reply(86);
        r.writeBoolean(ok);
        if (!ok) {
            r.writeUTF(text);
        }
        r.send();
    }
}
