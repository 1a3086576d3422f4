package encode;

/**
 * An item icon that belongs to someone: name is the owner's name, refId the owner's id.
 */
public class NamedSprite extends Sprite2 {
    public String name;
    public int refId;
}
