package encode;

import java.util.Random;

/**
 * Small number helpers.
 */
public final class MathUtil {
    private static final Random random = new Random();

    public static int abs(int v) {
        return v < 0 ? -v : v;
    }

    /** A number from 0 to n - 1. */
    public static int nextInt(int n) {
        return n <= 0 ? 0 : random.nextInt(n);
    }

    public static int randomInt(int n) {
        return nextInt(n);
    }
}
