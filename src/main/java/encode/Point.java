/*
 * Mutable holder of x, y and an optional z, plus anchor, height and a state byte; the constructors
 * set only coordinates, leaving the rest at zero.
 */
package encode;

public final class Point {
    public int x;
    public int y;
    public int z;
    public int anchor;
    public int height;
    public byte state = 0;

    public Point() {
        x = 0;
        y = 0;
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
