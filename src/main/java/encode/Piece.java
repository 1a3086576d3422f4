/*
 * Entity that either leads or follows: the piece whose owner equals leaderId idles, while others
 * walk toward the first leader found in World.units. A carrying piece instead heads for a random
 * sprite in GameState.pieceLists[kind]. updateState lets a hungry, carrying piece eat a sprite
 * within 2 px, and checkCarry starts carrying for hungry pieces while sprites remain.
 */
package encode;

public class Piece extends Entity {
    public int leaderId = 0;
    public byte kind;

    public Piece(int owner, byte typeId) {
        super(0, 0, owner, typeId);
    }

    public void update() {
        super.update();
    }

    public final void tick() {
        super.tick();
        // A leader that is not carrying has its energy capped at 150.
        if (!carrying && owner == leaderId && energy > 150) {
            energy = 150;
        }
    }

    public Sprite3 pickRandom() {
        // The list must be non-empty; act checks its size before calling this.
        return (Sprite3) GameState.pieceLists[kind]
                .elementAt(MathUtil.randomInt(GameState.pieceLists[kind].size()));
    }

    public final void act() {
        Point point;
        if (!carrying && leaderId == owner) {
            idle();
            return;
        }
        point = new Point();
        if (carrying && GameState.pieceLists[kind].size() > 0) {
            Sprite3 sprite;
            if ((sprite = pickRandom()) != null) {
                point.x = sprite.posX;
                point.y = sprite.posY;
                speed = 2;
                target = point;
                return;
            } else {
                idle();
                return;
            }
        }
        // With no leader in World.units, point stays at (0, 0) and the piece heads there.
        int size = World.units.size();
        for (int i = 0; i < size; i++) {
            Unit unit;
            if ((unit = (Unit) World.units.elementAt(i)) instanceof Piece && unit.owner == leaderId) {
                point = new Point(unit.posX, unit.posY);
                break;
            }
        }

        // Kind 1 moves even when its current tile is not free; other kinds idle there.
        if (kind == 1 || World.isFree(posX, posY)) {
            moveTo(point);
        } else {
            idle();
        }
    }

    public void moveTo(Point point) {
        target = point;
    }

    public final void updateState() {
        int size = GameState.pieceLists[kind].size();
        Sprite3 sprite;
        if (hungry && carrying && size > 0) {
            for (int i = 0; i < size; i++) {
                // Eating needs both axes within 2 px: a sprite at (100, 50) is eaten by a piece at
                // (102, 49).
                if (MathUtil.abs((sprite = (Sprite3) GameState.pieceLists[kind].elementAt(i)).posX - posX) <= 2
                        && MathUtil.abs(sprite.posY - posY) <= 2) {
                    GameState.pieceLists[kind].removeElement(sprite);
                    World.sprites.removeElement(sprite);
                    carrying = false;
                    hungry = false;
                    speed = 1;
                    GameState.getInstance();
                    // Eating clears the hunger and carry flags, resets speed to 1 and frees the
                    // sprite's slot for this owner.
                    GameState.clearSlot(sprite.slot, owner);
                    break;
                }
            }
        }
        super.updateState();
        // The leader always gets 100; followers lose kind times a random amount, so kind 2 with a
        // roll of 30 gives 40.
        moveRange = 100 - (leaderId != owner ? kind * MathUtil.randomInt(70) : 0);
    }

    public final void checkCarry() {
        // An empty list forces carrying off, whatever the hunger state.
        if (GameState.pieceLists[kind].size() == 0) {
            carrying = false;
            return;
        } else if (hungry && !carrying) {
            carrying = true;
            return;
        }
    }
}
