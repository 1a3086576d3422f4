/*
 * Map unit that counts its instances and places itself at randomized pixel positions. layout picks
 * a spawn spot when side equals sideLimit, or otherwise tries the inherited placement and falls
 * back to a random spot if that tile is not free. It then copies the result into the current and
 * last coordinates.
 */
package encode;

public final class Mob extends Piece {
	public static int count = 0;

	public static Point sharedRect = null;

	public Mob(int owner, byte typeId) {
		super(owner, typeId);
		this.side = 0;
		this.status = 0;
		// Counts every Mob ever constructed; nothing here decrements it.
		count++;
	}

	public final void layout() {
		this.position = new Point();
		if (this.side == this.sideLimit) {
			int x = (GameState.mapMargin + 3) * GameStatus.tileSize + computeOffset();
			this.position.x = x;
			this.lastX = x;
			this.posX = this.lastX;
			// y is 72 plus four times a random draw below 24, so every spawn row lands on a
			// multiple of 4 from 72.
			int y = 72 + (MathUtil.nextInt(24) << 2);
			this.position.y = y;
			this.lastY = y;
			this.posY = this.lastY;
		} else {
			place();
			// The fallback spot uses the same formula as the spawn branch.
			if (!GameStatus.isFree(this.posX, this.posY)) {
				this.position = new Point(
						(GameState.mapMargin + 3) * GameStatus.tileSize + computeOffset(),
						72 + (MathUtil.nextInt(24) << 2));
			}
			// position is the source of truth here, so posX and lastX are overwritten from it
			// after place().
			this.lastX = this.position.x;
			this.posX = this.lastX;
			this.lastY = this.position.y;
			this.posY = this.lastY;
		}
	}

	private static int computeOffset() {
		// The random range is six times the free columns right of the field, and the result is
		// scaled by 4. Example: mapWidth 30, fieldColumns 10, mapMargin 5 gives range 60 and an
		// offset of 4 times a draw below 60.
		return MathUtil.nextInt((GameStatus.mapWidth - GameState.fieldColumns
				- GameState.mapMargin - 5) * 6) << 2;
	}

	public final void centerOn(Point point) {
		// Starts 48px up and left of the point, then adds the same random offsets as layout.
		this.position = new Point(point.x - 48 + computeOffset(), point.y
				- 48 + (MathUtil.nextInt(24) << 2));
	}

	public final void reset() {
		super.reset();
	}
}
