package encode;

/**
 * A thing of template type 3 (a trap or a bait box): it stays where it is put and takes no tonic.
 */
public final class Trap extends Entity {
    public static int count = 0;

    public Trap(int owner, byte typeId) {
        super(0, 0, owner, typeId);
        count++;
    }

    public void act() {
    }
}
