package encode;

import javax.microedition.lcdui.Graphics;

/**
 * A thing put on the farm (PacketHandler3): id is its item (ItemFactory), stage the frame of it
 * drawn; played stages step one a frame.
 */
public final class FarmObject extends Unit {
    public byte stage;
    private byte[] frames;
    private int played;

    /** Plays the stages in data, one a frame. */
    public void play(byte[] data) {
        frames = data;
        played = 0;
    }

    public void update() {
        super.update();
        if (frames != null && played < frames.length) {
            stage = frames[played++];
        }
    }

    public void render(Graphics g) {
        Sprite2 look = ItemFactory.get(id);
        if (look != null) {
            look.draw(g, posX * DisplayScale.scale, posY * DisplayScale.scale, Graphics.BOTTOM | Graphics.HCENTER);
        }
        super.render(g);
    }
}
