package encode;

import javax.microedition.lcdui.Graphics;

/**
 * Puffs rising from a building (PacketHandler4 type 87): each point drifts by direction a step a
 * frame for 30 frames; repeat starts it again, fade shrinks the puffs, mode 2 draws them grey.
 */
public final class EffectRunner extends Sprite {
    public Point[] points = new Point[4];
    public int pointCount;
    public int directionX;
    public int directionY;
    public boolean repeat;
    public boolean fade;
    public int mode;
    private BagItem target;
    private int speed;
    private int age;
    private int[] startX = new int[4];
    private int[] startY = new int[4];

    public void setTarget(BagItem building) {
        target = building;
    }

    public void addPoint() {
        points[pointCount++] = new Point();
    }

    /** Starts the puffs from where the points are, moving speed a step. */
    public void start(int speed) {
        this.speed = speed;
        age = 0;
        for (int i = 0; i < pointCount; i++) {
            startX[i] = points[i].x;
            startY[i] = points[i].y;
        }
    }

    public void update() {
        if (++age > 30) {
            if (!repeat || GameStatus.findBuilding(target.id) == null) {
                GameStatus.effects.removeElement(this);
                return;
            }
            age = 0;
        }
        for (int i = 0; i < pointCount; i++) {
            points[i].x = startX[i] + directionX * speed * age / 3;
            points[i].y = startY[i] + directionY * speed * age;
        }
    }

    public void render(Graphics g) {
        int size = (fade ? 10 - age / 3 : 4 + age / 3) * DisplayScale.scale;
        g.setColor(mode == 2 ? 0xa0a0a0 : 0xf0f0f0);
        for (int i = 0; i < pointCount; i++) {
            g.fillArc(points[i].x * DisplayScale.scale - size / 2, points[i].y * DisplayScale.scale - size / 2, size, size, 0, 360);
        }
    }
}
