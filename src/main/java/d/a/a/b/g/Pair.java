package d.a.a.b.g;

/**
 * An immutable pair, usable as a map key.
 */
public record Pair<A, B>(A first, B second) { }
