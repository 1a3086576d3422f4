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
    public boolean tryMove(int dx, int dy) {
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
        int fromX = posX;
        int fromY = posY;
        // With flags 2 the free-tile probe starts from the target rather than the current
        // position.
        if (flags == 2) {
            fromX = targetX;
            fromY = targetY;
        }
        if (World.isFree(fromX + dx, fromY + dy)) {
            // An axis with a zero delta keeps its previous velocity.
            if (dx != 0) {
                if (dx > 0) {
                    velocityX = speed;
                } else {
                    velocityX = -speed;
                }
            }
            if (dy != 0) {
                if (dy > 0) {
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
    public final boolean tryStep(int dx, int dy) {
        if (state != 0 && state != 1) {
            return false;
        }
        wasAtDoor = atDoor;
        atDoor = false;
        int probeX = posX;
        if (flags == 0) {
            // With flags 0 the probe shifts 7 px toward dx; dx of 0 counts as positive.
            probeX += dx >= 0 ? 5 + 2 : -7;
        }
        if (dx != 0) {
            // The row a tile above is checked before the row below, so it wins when both match.
            int nextTile = World.tileAt(probeX + dx, posY - World.tileSize);
            int sideTile = World.tileAt(probeX, posY - World.tileSize);
            if (nextTile == 80 && sideTile == 80 && arrive()) {
                velocityY = -speed;
                targetX = probeX;
                BattleScene.prepare();
                BattleScene.start();
                return true;
            }
            nextTile = World.tileAt(probeX + dx, posY + World.tileSize);
            sideTile = World.tileAt(probeX, posY + World.tileSize);
            if (nextTile == 80 && sideTile == 80 && arrive()) {
                velocityY = speed;
                targetX = probeX;
                BattleScene.prepare();
                BattleScene.start();
                return true;
            }
        } else if (dy != 0) {
            // The column a tile left is checked before the column to the right.
            int nextTile = World.tileAt(probeX - World.tileSize, posY + dy);
            int sideTile = World.tileAt(probeX - World.tileSize, posY);
            if (nextTile == 80 && sideTile == 80 && arrive()) {
                velocityX = -speed;
                targetY = posY;
                BattleScene.prepare();
                BattleScene.start();
                return true;
            }
            nextTile = World.tileAt(probeX + World.tileSize, posY + dy);
            sideTile = World.tileAt(probeX + World.tileSize, posY);
            if (nextTile == 80 && sideTile == 80 && arrive()) {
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
