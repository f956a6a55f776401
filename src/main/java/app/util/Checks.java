/*
 * Static argument checks. checkNotNull returns its argument or throws NullPointerException with
 * the message, and checkPositive throws IllegalArgumentException for zero or negative values. The
 * compare methods return exactly -1, 0 or 1 without subtracting, so extreme values cannot
 * overflow.
 */
package app.util;

import java.util.Objects;

public final class Checks {
    static {
        new Holder();
    }

    public static <T> T checkNotNull(T obj, String message) {
        Objects.requireNonNull(obj, message);
        return obj;
    }

    public static int checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    public static int compareInts(int a, int b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static int compareLongs(long a, long b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static final class Holder {}
}
