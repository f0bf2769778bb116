/*
 * Declares the three-argument function type that the shade lookup singletons implement.
 */
package d.a.a.b.g.h;

/**
 * A function of three arguments.
 */
public interface TriFunction<A, B, C, R> {
    R apply(A x, B y, C z);
}
