/*
 * Delegates hasNext and next to an iterator taken from source.a, refuses remove, and routes
 * forEachRemaining to the j$ library's default implementation.
 */
package unnamed;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;

import java.util.Iterator;

/**
 *  Read-only iterator over the strings of {@link un1}'s backing collection.
 */
public final class WrappedStringIterator implements Iterator, j$.util.Iterator {

  public final un1 source;
  public Iterator<String> iterator;

  public WrappedStringIterator(un1 iterable) {
    source = iterable;
    // The iterator is obtained once here, so every call below works on this single pass over
    // source.a.
    iterator = source.a.iterator();
  }

  @Override
  public final boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public final Object next() {
    return iterator.next();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void forEachRemaining(Consumer consumer) {
    Iterator$_CC.$default$forEachRemaining(this, consumer);
  }
}
