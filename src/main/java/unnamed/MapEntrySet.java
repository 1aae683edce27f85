/*
 * Presents a BackingTreeMap's entries as a Set view. Add, remove and contains turn each Map.Entry
 * into key lookups on the map, while size, clear and iteration read the map directly, so a change
 * made through either side shows in the other. Streams, spliterator, forEach and removeIf fall
 * back to shared default implementations.
 */
package unnamed;

import j$.lang.Iterable$_CC;
import j$.util.Collection$_CC;
import j$.util.Set;
import j$.util.Set$_CC;
import j$.util.Spliterator;
import j$.util.function.Consumer;
import j$.util.function.Predicate;
import j$.util.stream.Stream;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet implements Set {
    public final BackingTreeMap backingMap;

    public MapEntrySet(BackingTreeMap backingTreeMap, gn1 ignored) {
        this.backingMap = backingTreeMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public void clear() {
        this.backingMap.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Set
    public boolean add(Object object) {
        // Any argument that is not a Map.Entry fails with ClassCastException, and its key must
        // also be Comparable.
        Map.Entry entry = (Map.Entry) object;
        // An entry counts as present only when its key maps to an equal value, so a key that
        // already exists with a different value still reaches b.
        if (!contains(entry)) {
            this.backingMap.b((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractCollection, java.util.Set
    public boolean remove(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // The whole key is removed only when its stored value matches, so a pair holding a stale
        // value leaves the map unchanged.
        if (contains(entry)) {
            this.backingMap.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override // java.util.AbstractSet, java.util.Set
    public Iterator iterator() {
        return new MapEntryIterator(this.backingMap, null);
    }

    @Override // java.util.AbstractCollection, java.util.Set
    public boolean contains(Object object) {
        Map.Entry entry = (Map.Entry) object;
        Object stored = this.backingMap.get(entry.getKey());
        Object value = entry.getValue();
        // The identity check comes first and covers two nulls; otherwise equals is called on the
        // stored value, never on the argument's.
        return stored == value || stored != null && stored.equals(value);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public int size() {
        return this.backingMap.size();
    }

    @Override
    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    @Override
    public Stream parallelStream() {
        return Collection$_CC.$default$parallelStream(this);
    }

    @Override
    public boolean removeIf(Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, predicate);
    }

    @Override
    public Spliterator spliterator() {
        return Set$_CC.$default$spliterator(this);
    }

    @Override
    public Stream stream() {
        return Collection$_CC.$default$stream(this);
    }
}
