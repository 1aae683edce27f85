/*
 * Declares an empty generic interface with key and value type parameters and no members.
 */
package unnamed;

public interface KeyValueHolder<K, V> {
}
