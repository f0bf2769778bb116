/*
 * Turns '|'-joined strings back into sets of their entries.
 */
package d.a.a.b.g;

import com.google.common.base.Splitter;

import java.util.HashSet;
import java.util.Set;

/**
 * String helpers.
 */
public final class JoinedStrings {
    private JoinedStrings() { }

    /**
     * Splits a '|'-joined string back into its entries; null gives null.
     */
    public static Set<String> split(String joined) {
        if (joined == null) return null;
        // Duplicates collapse and order is lost: "B|A|B" gives {A, B} in a new HashSet.
        return new HashSet<>(Splitter.on('|').splitToList(joined));
    }
}
