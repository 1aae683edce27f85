/*
 * Generic single-method callback whose b method takes one value of type TResult.
 */
package unnamed;

public interface mp1<TResult> {
    void b(TResult result);
}
