package encode;

import javax.microedition.lcdui.Graphics;

/**
 * The roulette's spark animation: a strip of equal frames from the open roulette bundle.
 */
public final class ParticleEffect extends SpriteSheet {
    private ParticleEffect(String name, int w, int h) {
        super(ResourceLoader.loadImage(name), w, h);
    }

    /** Loads name from the bundle ResourceLoader has open, cut into w x h frames. */
    public static ParticleEffect create(String name, int w, int h) {
        return new ParticleEffect(name, w, h);
    }

    public void draw(int frame, int x, int y, int transform, int anchor, Graphics g) {
        paintFrame(frame, x, y, transform, anchor, g);
    }
}
