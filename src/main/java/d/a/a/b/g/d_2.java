package d.a.a.b.g;

/**
 * An immutable pair, usable as a map key.
 */
public record d_2<A, B>(A first, B second) { }
