package encode;

/**
 * An animal of template type 2: it wanders in the pen like the others.
 */
public final class Pet extends Entity {
    public static int count = 0;

    public Pet(int owner, byte typeId) {
        super(0, 0, owner, typeId);
        count++;
    }
}
