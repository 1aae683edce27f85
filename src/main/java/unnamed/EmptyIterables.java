/*
 * Holds one shared empty iterator and one shared empty iterable, both created once when the class
 * loads.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterables {
    public static final Iterator<Object> EMPTY_ITERATOR;
    public static final Iterable<Object> EMPTY_ITERABLE;

    static {
        EMPTY_ITERATOR = new EmptyIterator();
        EMPTY_ITERABLE = new EmptyIterable();
    }
}
