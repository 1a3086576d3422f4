package encode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import encode.main.GameState;

/**
 * A player: at the card table the figure on a seat, with its ready mark, money (moneyText), icon
 * and cards; GameMidlet.localPlayer is the player of this client.
 */
public class BagItem extends Plant {
    public boolean ready;
    public String moneyText = "";
    public int itemIcon = -1;
    /** The upward speed of the figure's next jump; 0 stands still. */
    public int bounce;
    public int animA;
    public int animB;
    /** Cards left in the player's hand during a match. */
    public int cardCount;
    /** The cards last laid down or shown by this player, or null. */
    public byte[] shown;
    private int jumpY;
    private int jumpSpeed;

    public BagItem() {
        name = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        displayName = name;
    }

    public void setScore(int money) {
        moneyText = money == 0 ? "" : String.valueOf(money);
    }

    public void setState(byte state) {
        this.state = state;
    }

    /** Starts the figure's animation for a state over: it stands on the ground. */
    public void setAnim(byte state) {
        jumpY = 0;
        jumpSpeed = 0;
    }

    public void setPosition(int x, int y) {
        placeAt(x, y);
    }

    /** Jumps again each time it lands while bounce is set; drops a bubble whose time is up. */
    public void update() {
        super.update();
        if (jumpY == 0 && jumpSpeed == 0) {
            jumpSpeed = bounce;
        }
        if (jumpSpeed != 0 || jumpY < 0) {
            jumpY += jumpSpeed;
            jumpSpeed += 2;
            if (jumpY >= 0) {
                jumpY = 0;
                jumpSpeed = 0;
            }
        }
        if (popup != null && popup.isFinished()) {
            popup = null;
        }
    }

    public void paint(Graphics g, int x, int y) {
        int s = DisplayScale.scale;
        g.setColor(state == 2 ? 0xdaa417 : 0x579147);
        g.fillRect(x - 6 * s, y + jumpY - 24 * s, 12 * s, 24 * s);
    }

    /** Under the figure: the number of cards left during a match, else the player's name. */
    public void paintExtra(Graphics g, int x, int y) {
        if (!BattleScene2.inMatch) {
            GameState.textFont.drawString(g, name, x, y + 2, 2);
        } else if (cardCount > 0) {
            GameState.smallFont.drawString(g, String.valueOf(cardCount), x, y + 2, 2);
        }
    }

    // The recharge account view and the roulette rewards; the shop reads balance and itemId too.
    /** The player's record id; a roulette result for it spins this client's wheel. */
    public int itemId;
    /** The money the account view shows. */
    public int balance;
    /** stats[0] gold, stats[1] the status (-1 none), stats[2] the second currency. */
    public int[] stats = new int[3];
    public int xp;

    public void setGold(int gold) {
        stats[0] = gold;
    }

    public void setXp(int xp) {
        this.xp = xp;
    }

    // A building or visitor of the world map (PacketHandler4) and the farmer's state
    // (GameMessageHandler 60, 75).
    /** The kind of building (58/59's map type); 2 and 13 smoke (type 87). */
    public short type;
    public byte status;
    /** Per cent done (100 minus the byte sent). */
    public byte progress;
    /** Seconds left. */
    public short timeLeft;
    /** What it holds (Entry). */
    public Vector entries = new Vector();
    public byte mood;
    public byte energy;

    public void addEntry(Entry entry) {
        entries.addElement(entry);
    }

    public void setEnergy(int energy) {
        this.energy = (byte) energy;
    }

    // The older version's city avatar (unnamed.CityScreen) is the player too; these are
    // the members it reads on GameMidlet.player.
    /** 0 idle; other values while dealing with another avatar (-2 facing, -3 challenged, 8, 9, 12). */
    public int actionState;
    public int direction;
    public boolean interacting;
    public boolean stopped;
    public int defense;
    public int petState;
    /** The pose shown, the one it goes back to, and the frames since it changed. */
    public int pose;
    public int defaultPose;
    public int poseTimer;
    /** The emote shown (CityScreen.showEmote), and the frames since it changed. */
    public byte emote;

    public void setPose(int pose) {
        defaultPose = pose;
    }

    public void setEmote(byte emote) {
        this.emote = emote;
        poseTimer = 0;
    }

    /** The gold, stats[0]. */
    public void setMoney(int money) {
        setGold(money);
    }

    public int getMoney() {
        return stats[0];
    }
}
