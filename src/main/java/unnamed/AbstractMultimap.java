/*
 * Base for multimaps that derives lookups, equality, hashing and text from the key-to-collection
 * map returned by asMap(). Subclasses supply the map, the entry collection, the entry iterator and
 * the value collection through the abstract create methods. Each view getter builds its view on
 * the first call and stores it, so later calls return the same instance. Value iteration runs
 * through entries(), so it depends on createEntries.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap<K, V> implements Multimap<K, V> {
    // Lazily created views, cached after first use.
    public transient Map<K, Collection<V>> asMapCache;
    /**
     * As transient fields these are skipped by Java serialization, so a deserialized instance
     * starts with them null and rebuilds each view on first access.
     */
    public transient Collection<Map.Entry<K, V>> entriesCache;
    public transient Set<K> keySetCache;
    public transient Collection<V> valuesCache;

    public class Entries extends EntrySet<K, V> {
        public Entries() {
        }

        @Override
        public Multimap<K, V> multimap() {
            return AbstractMultimap.this;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return AbstractMultimap.this.createEntryIterator();
        }
    }

    /**
     * Live value view whose size, membership test and clear all forward to the enclosing multimap;
     * clear here empties every key, not just this view.
     */
    public class Values extends AbstractCollection<V> {
        public Values() {
        }

        @Override
        public Iterator<V> iterator() {
            return AbstractMultimap.this.valueIterator();
        }

        @Override
        public int size() {
            return AbstractMultimap.this.size();
        }

        @Override
        public boolean contains(Object o) {
            return AbstractMultimap.this.containsValue(o);
        }

        @Override
        public void clear() {
            AbstractMultimap.this.clear();
        }
    }

    public abstract Map<K, Collection<V>> createAsMap();

    public abstract Collection<Map.Entry<K, V>> createEntries();

    public abstract Iterator<Map.Entry<K, V>> createEntryIterator();

    public abstract Collection<V> createValues();

    public AbstractMultimap() {
    }

    /**
     * Checks each key's collection in turn and returns at the first match; with no keys it returns
     * false.
     */
    public boolean containsValue(Object value) {
        for (Collection<V> collection : asMap().values()) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsEntry(Object key, Object value) {
        Collection<V> collection = (Collection) asMap().get(key);
        // A key with no mapping gives null from get, which counts as no match instead of throwing.
        return collection != null && collection.contains(value);
    }

    @Override
    public boolean remove(Object key, Object value) {
        Collection<V> collection = (Collection) asMap().get(key);
        // Collection.remove drops at most one equal element, so a value stored twice under the key
        // needs two calls.
        return collection != null && collection.remove(value);
    }

    public Collection<Map.Entry<K, V>> entries() {
        Collection<Map.Entry<K, V>> collection = this.entriesCache;
        if (collection != null) {
            return collection;
        }
        collection = createEntries();
        this.entriesCache = collection;
        return collection;
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        Map<K, Collection<V>> map = this.asMapCache;
        if (map != null) {
            return map;
        }
        map = createAsMap();
        this.asMapCache = map;
        return map;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Multimap) {
            // Any Multimap implementation compares equal when the two asMap() views are equal, and
            // hashCode hashes that same map so equal multimaps hash alike.
            return asMap().equals(((Multimap) object).asMap());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public String toString() {
        return asMap().toString();
    }

    public Iterator<V> valueIterator() {
        return new ValueIterator(entries().iterator());
    }

    public Collection<V> values() {
        Collection<V> collection = this.valuesCache;
        if (collection != null) {
            return collection;
        }
        collection = createValues();
        this.valuesCache = collection;
        return collection;
    }
}
