package encode;

/**
 * What a kind of farm entity is (farm data table 2): type 1 Mob, 2 Pet, 3 Trap, 4 SparkleSprite;
 * mode is its option (1 on); frame is its GameData.items entry; foodType what it eats.
 */
public final class UnitTemplate {
    public byte id;
    public byte type;
    public byte mode;
    public short foodType;
    public short frame;
    public String name;
}
