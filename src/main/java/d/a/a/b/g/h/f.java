package d.a.a.b.g.h;

/**
 * A function of three arguments.
 */
public interface f<A, B, C, R> {
    R a(A x, B y, C z);
}
