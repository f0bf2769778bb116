/*
 * Static helpers for hashing, ordering and equality that tolerate nulls.
 */
package d.a.a.b.g;

import java.util.Objects;

/**
 * Null-safe hashing, comparison and equality used by the option parameters.
 */
public final class NullSafe {
    private NullSafe() { }

    /**
     * Folds value into hash; a null value folds as 0.
     */
    public static int hash(int hash, Object value) {
        // Example: hash(1, null) is 31 * 1 + 0 = 31. Large values overflow and wrap silently, as
        // int arithmetic does.
        return 31 * hash + Objects.hashCode(value);
    }

    /**
     * Compares two values, null first, and gives -1, 0 or 1 whatever compareTo returns.
     */
    public static <T extends Comparable<T>> int compare(T x, T y) {
        // Identity also covers two nulls, so compare(null, null) is 0.
        if (x == y) return 0;
        if (x == null) return -1;
        if (y == null) return 1;
        // signum maps, for example, "A".compareTo("C") = -2 to -1.
        return Integer.signum(x.compareTo(y));
    }

    public static int compareStrings(String x, String y) {
        return compare(x, y);
    }

    public static boolean equal(Object x, Object y) {
        return Objects.equals(x, y);
    }
}
