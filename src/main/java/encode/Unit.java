package encode;

import javax.microedition.lcdui.Graphics;

public class Unit extends Sprite {
    public int id;
    public int owner;
    public String label;
    public String name;
    /** 0 faces right; facingLeft faces left. */
    public byte facing;
    public static final byte facingLeft = 1;
    public int cost;
    public byte level;
    public byte category;
    public byte variant;
    public int targetX;
    public int targetY;
    public int velocityX;
    public int velocityY;
    public int speed;
    public byte state;
    /**
     * Set to 2 in the static block. It is copied into mode at construction, so later changes
     * affect only new units.
     */
    public static byte DEFAULT_MODE;
    public byte mode;
    public TextBubble bubble;

    public Unit() {
        label = "";
        level = (byte) 7;
        velocityX = 0;
        velocityY = 0;
        speed = 4;
        state = (byte) 0;
        mode = DEFAULT_MODE;
    }

    public void render(Graphics g) {
        if (bubble != null) {
            bubble.paint(g);
        }
    }

    public final void placeAt(int x, int y) {
        this.targetX = x;
        posX = x;
        this.targetY = y;
        this.posY = y;
    }

    public void update() {
        if (bubble != null) {
            bubble.setPosition(posX, this.posY - 45);
            if (bubble.isExpired()) {
                bubble = null;
            }
        }
    }

    /**
     * Returns true when the unit cannot move, false once a velocity was set. State -1 freezes the
     * unit. States 2, 4 and 10 are kept and block movement; any other state resets to 0 and may
     * move.
     */
    public boolean tryMove(int i, int j) {
        if (state == -1) {
            velocityX = 0;
            velocityY = 0;
            return true;
        }
        if (state != 10 && state != 2 && state != 4) {
            state = (byte) 0;
        }
        if (state != 0 && state != 1) {
            velocityX = 0;
            velocityY = 0;
            return true;
        }
        state = (byte) 1;
        int k = posX;
        int l = posY;
        // With flags 2 the free-tile probe starts from the target rather than the current
        // position.
        if (flags == 2) {
            k = targetX;
            l = targetY;
        }
        if (World.isFree(k + i, l + j)) {
            // An axis with a zero delta keeps its previous velocity.
            if (i != 0) {
                if (i > 0) {
                    velocityX = speed;
                } else {
                    velocityX = -speed;
                }
            }
            if (j != 0) {
                if (j > 0) {
                    velocityY = speed;
                } else {
                    velocityY = -speed;
                }
            }
            return false;
        } else {
            velocityX = 0;
            velocityY = 0;
            return true;
        }
    }

    /** Beside a door at the last step, and at this one: the door's branch runs once per arrival. */
    private boolean wasAtDoor;
    private boolean atDoor;

    /**
     * Returns true and starts BattleScene when both probed tiles are 80 and the unit was not beside
     * that door at its last step; then it may walk on. Only states 0 and 1 are checked at all.
     */
    public final boolean tryStep(int i, int j) {
        if (state != 0 && state != 1) {
            return false;
        }
        wasAtDoor = atDoor;
        atDoor = false;
        int k = posX;
        if (flags == 0) {
            // With flags 0 the probe shifts 7 px toward i; i of 0 counts as positive.
            k += i >= 0 ? 5 + 2 : -7;
        }
        if (i != 0) {
            // The row 24 px above is checked before the row below, so it wins when both match.
            int l = World.tileAt(k + i, posY - 24);
            int j1 = World.tileAt(k, posY - 24);
            if (l == 80 && j1 == 80 && arrive()) {
                velocityY = -speed;
                targetX = k;
                BattleScene.prepare();
                BattleScene.start();
                return true;
            }
            l = World.tileAt(k + i, posY + 24);
            j1 = World.tileAt(k, posY + 24);
            if (l == 80 && j1 == 80 && arrive()) {
                velocityY = speed;
                targetX = k;
                BattleScene.prepare();
                BattleScene.start();
                return true;
            }
        } else if (j != 0) {
            // The column 24 px left is checked before the column to the right.
            int i1 = World.tileAt(k - 24, posY + j);
            int k1 = World.tileAt(k - 24, posY);
            if (i1 == 80 && k1 == 80 && arrive()) {
                velocityX = -speed;
                targetY = posY;
                BattleScene.prepare();
                BattleScene.start();
                return true;
            }
            i1 = World.tileAt(k + 24, posY + j);
            k1 = World.tileAt(k + 24, posY);
            if (i1 == 80 && k1 == 80 && arrive()) {
                velocityX = speed;
                targetY = posY;
                BattleScene.prepare();
                BattleScene.start();
                return true;
            }
        }
        return false;
    }

    /** The unit is beside a door: true only when it was not at its last step. */
    private boolean arrive() {
        atDoor = true;
        return !wasAtDoor;
    }

    static {
        DEFAULT_MODE = (byte) 2;
    }
}
