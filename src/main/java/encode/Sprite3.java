/*
 * A Sprite whose update and render are both passed on to renderer, so renderer must be set before
 * either is called. The other public fields hold size, velocity and position data for code outside
 * this class.
 */
package encode;

import javax.microedition.lcdui.Graphics;

public final class Sprite3 extends Sprite {

    public int width;
    public int velocityX;
    public int velocityY;
    public int sw;
    public int sh = 0;
    public int height;
    /** Frames lived (RouletteScreen's sparks). */
    public int age;
    /** The y where a falling sprite lands. */
    public int groundY;
    public short slot;
    public SpriteRenderer renderer;

    public Sprite3() {
    }

    public Sprite3(int x, int y) {
        posX = x;
        posY = y;
    }

    public final void update() {
        renderer.update();
    }

    public final void render(Graphics g) {
        renderer.render(g);
    }
}
