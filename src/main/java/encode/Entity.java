package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A creature of the farm map (Mob, Pet, Trap, SparkleSprite) or a label. The server's entity state
 * (types 61 and 79) says what it needs; each frame it rests, picks a target and steps towards it.
 */
public class Entity extends Unit {
    public byte typeId;
    /** The animal's health, 0..100 (ItemBuyer tops it up). */
    public byte health;
    /** The slot of the food pellet waiting for this animal; -1 none. */
    public byte slot = -1;
    public boolean hungry;
    /** The two sickness flags (TreatAction's needs). */
    public boolean[] flags = new boolean[2];
    public int foodType;
    public boolean active;
    public long startTime;
    public boolean carrying;
    public int energy;
    public int moveRange = 100;
    public Point target;
    /** Where layout() puts the animal. */
    public Point position;
    public int lastX;
    public int lastY;
    public int side;
    public int sideLimit;
    public int status;
    /** The frame of its template drawn. */
    public int look;

    public Entity(byte typeId) {
        this.typeId = typeId;
    }

    /** owner is the animal's index on the farm, which the farm requests name it by. */
    public Entity(int x, int y, int owner, byte typeId) {
        this(typeId);
        posX = x;
        posY = y;
        this.owner = owner;
        UnitTemplate template = GameData.findTemplate(typeId);
        if (template != null) {
            foodType = template.foodType;
            name = template.name;
        }
    }

    public void update() {
        super.update();
        tick();
        if (target == null) {
            checkCarry();
            act();
        }
        updateState();
    }

    /** Energy comes back one a frame. */
    public void tick() {
        energy++;
    }

    public void act() {
        idle();
    }

    /** With energy to spare, wanders to a free point up to two tiles away. */
    public void idle() {
        if (energy > moveRange) {
            energy = 0;
            int x = posX + MathUtil.nextInt(97) - 48;
            int y = posY + MathUtil.nextInt(49) - 24;
            if (World.isFree(x, y)) {
                target = new Point(x, y);
            }
        }
    }

    public void checkCarry() {
    }

    /** One step of speed towards the target, which is dropped on arrival. */
    public void updateState() {
        if (target != null) {
            lastX = posX;
            lastY = posY;
            posX += step(target.x - posX);
            posY += step(target.y - posY);
            if (posX != lastX) {
                facing = posX < lastX ? Unit.facingLeft : 0;
            }
            if (posX == target.x && posY == target.y) {
                target = null;
            }
        }
    }

    private int step(int d) {
        return d > speed ? speed : d < -speed ? -speed : d;
    }

    /** Puts the animal on its place in the pen, by its index. */
    public void layout() {
        place();
        posX = lastX = position.x;
        posY = lastY = position.y;
    }

    public void place() {
        position = new Point((GameState.mapMargin + 3 + owner % 4) * GameStatus.tileSize + 12,
                (4 + owner / 4) * GameStatus.tileSize);
    }

    public void reset() {
        target = null;
        carrying = false;
        speed = 1;
    }

    /** The template's frame look, feet on the position. */
    public void paint(Graphics g) {
        UnitTemplate template = GameData.findTemplate(typeId);
        SpriteFrame frame = template == null ? null : GameData.getFrame(template.frame);
        if (frame != null && look < frame.frameIndices.length) {
            frame.drawFrame(g, look, posX * Sprite.unitSize, posY * Sprite.unitSize,
                    Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    public void render(Graphics g) {
        paint(g);
        super.render(g);
    }
}
