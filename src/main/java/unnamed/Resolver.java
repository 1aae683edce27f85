/*
 * Single-method contract that maps a ds2 element to an hi2 result.
 */
package unnamed;

public interface Resolver {
    hi2 resolve(ds2 element);
}
