package encode;

import java.util.Vector;

/**
 * The things put on the farm and the farm event's messages (PacketHandler3): objects with their
 * texts and plays, the event's state, result popups and the ranking.
 */
public final class FarmManager {
    private static FarmManager instance;
    /** The objects on the farm (FarmObject); they are drawn on the units layer. */
    public final Vector objects = new Vector();
    public byte kind;
    public int amount;
    public short[] slots = new short[0];
    public byte flag;

    public static FarmManager getInstance() {
        if (instance == null) {
            instance = new FarmManager();
        }
        return instance;
    }

    public FarmObject find(int id) {
        for (int i = 0; i < objects.size(); i++) {
            FarmObject object = (FarmObject) objects.elementAt(i);
            if (object.id == id) {
                return object;
            }
        }
        return null;
    }

    /** Type -74: a new object (an object of the same id is replaced). */
    public synchronized void addObject(FarmObject object) {
        FarmObject old = find(object.id);
        if (old != null) {
            objects.removeElement(old);
            GameStatus.units.removeElement(old);
        }
        objects.addElement(object);
        GameStatus.units.addElement(object);
    }

    /** Type -66: an object moves to the tile (posX, posY). */
    public synchronized void updateObject(FarmObject moved) {
        FarmObject object = find(moved.id);
        if (object != null) {
            object.posX = moved.posX * GameStatus.tileSize;
            object.posY = moved.posY * GameStatus.tileSize;
        }
    }

    /** Type -73: object id plays the stages in data. */
    public void play(byte[] data, short id) {
        FarmObject object = find(id);
        if (object != null) {
            object.play(data);
        }
    }

    /** Type -46: object id says text. */
    public void showText(short id, String text) {
        FarmObject object = find(id);
        if (object != null) {
            object.bubble = new TextBubble(25, text, (byte) 0);
            object.bubble.setPosition(object.posX, object.posY - 45);
        }
    }

    /** Type -65: the event's state and all its objects; the lines of extras are told at once. */
    public synchronized void setState(byte kind, int amount, short[] slots, byte flag, Vector newObjects, Vector extras) {
        this.kind = kind;
        this.amount = amount;
        this.slots = slots;
        this.flag = flag;
        for (int i = 0; i < objects.size(); i++) {
            GameStatus.units.removeElement(objects.elementAt(i));
        }
        objects.removeAllElements();
        for (int i = 0; i < newObjects.size(); i++) {
            addObject((FarmObject) newObjects.elementAt(i));
        }
        if (extras.size() > 0) {
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < extras.size(); i++) {
                text.append(i > 0 ? "\n" : "").append(extras.elementAt(i));
            }
            encode.main.GameState.showMessage(text.toString());
        }
    }

    /**
     * Type -67: with entries, who got what (status 1 won); without, the points and the place.
     */
    public void showPopup(byte resultType, byte place, short points, Vector entries) {
        StringBuffer text = new StringBuffer(Strings.resultTitle);
        if (entries == null) {
            text.append('\n').append(Strings.scoreLabel).append(points).append('\n').append(Strings.rankLabel).append(place);
        } else {
            for (int i = 0; i < entries.size(); i++) {
                ResultEntry entry = (ResultEntry) entries.elementAt(i);
                text.append('\n').append(entry.owner).append(": ").append(entry.status == 1 ? Strings.wonLabel : Strings.lostLabel);
            }
        }
        encode.main.GameState.showMessage(text.toString());
    }

    /** Type -43: the ranking as a list, best first as sent. */
    public void showRanking(RankEntry[] entries) {
        Vector rows = new Vector();
        for (int i = 0; i < entries.length; i++) {
            rows.addElement(new TextButton(entries[i].rank + ". " + entries[i].name + " " + entries[i].score, new NoOpAction()));
        }
        encode.main.GameState.showList(Strings.rankingTitle, rows);
    }
}
