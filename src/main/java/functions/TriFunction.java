/*
 * Declares a generic type over three parameter types and a result, with no methods.
 */
package functions;

public interface TriFunction<P1, P2, P3, R> {

}
