package encode;

/**
 * A sparkle of template type 4: it stays put and cycles through its template's frames.
 */
public final class SparkleSprite extends Entity {
    public SparkleSprite(int owner, byte typeId) {
        super(0, 0, owner, typeId);
    }

    public void update() {
        super.update();
        SpriteFrame frame = GameData.getFrame(GameData.findTemplate(typeId).frame);
        if (frame != null && encode.main.GameState.frameCount % 4 == 0) {
            look = (look + 1) % frame.frameIndices.length;
        }
    }

    public void act() {
    }
}
