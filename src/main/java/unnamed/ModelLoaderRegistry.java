/*
 * Keeps an ordered list of entries, each pairing a model class and a data class with a factory,
 * and builds model loaders from them on request. Lookups walk the entries in insertion order, call
 * each matching factory with this registry, and reject a null result. A shared set marks entries
 * whose factory is running, so a factory that queries this registry again skips its own entry
 * instead of recursing. Every public lookup is synchronized on the registry.
 */
package unnamed;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ModelLoaderRegistry {
    public static final Sentinel emptySentinel = new Sentinel();
    public static final qy<Object, Object> emptyLoader = new NullModelLoader();
    public final List<Entry<?, ?>> entries;
    /**
     * Entries whose factory call is in progress; lookups skip them, and any thrown failure clears
     * the set.
     */
    public final Set<Entry<?, ?>> loadingEntries;
    public final ga<List<Throwable>> listPool;
    public final Sentinel multiFactory;

    public static class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ry<? extends Model, ? extends Data> factory;

        public Entry(Class<Model> modelClass, Class<Data> dataClass, ry<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    public static class Sentinel {
    }

    /**
     * Builds one loader for each entry whose model class is assignable from cls, ignoring data
     * classes; no match gives an empty list, not an exception.
     */
    public synchronized <Model> List<qy<Model, ?>> getModelLoaders(Class<Model> cls) {
        try {
            ArrayList arrayList = new ArrayList();
            Iterator<Entry<?, ?>> it = this.entries.iterator();
            while (it.hasNext()) {
                Entry<?, ?> next = it.next();
                if (!this.loadingEntries.contains(next) && next.modelClass.isAssignableFrom(cls)) {
                    this.loadingEntries.add(next);
                    qy loader = next.factory.b(this);
                    Objects.requireNonNull(loader, "Argument must not be null");
                    arrayList.add(loader);
                    this.loadingEntries.remove(next);
                }
            }
            return arrayList;
        } catch (Throwable t) {
            // Clearing drops every in-progress mark, not just this call's, so a failure inside a
            // nested factory leaves no entry blocked for later lookups.
            this.loadingEntries.clear();
            throw t;
        }
    }

    /**
     * Placeholder loader: a() accepts no model and b() returns no load data.
     */
    public static class NullModelLoader implements qy<Object, Object> {
        @Override
        public boolean a(Object obj) {
            return false;
        }

        @Override
        public qy.a<Object> b(Object obj, int width, int height, hv options) {
            return null;
        }
    }

    public ModelLoaderRegistry(ga<List<Throwable>> listPool) {
        Sentinel sentinel = emptySentinel;
        this.entries = new ArrayList();
        this.loadingEntries = new HashSet();
        this.listPool = listPool;
        this.multiFactory = sentinel;
    }

    public synchronized <Model, Data> qy<Model, Data> getModelLoader(Class<Model> modelClass, Class<Data> dataClass) {
        try {
            ArrayList arrayList = new ArrayList();
            Iterator<Entry<?, ?>> it = this.entries.iterator();
            // Set when an entry is skipped because it is already being loaded
            boolean skippedEntry = false;
            while (it.hasNext()) {
                Entry<?, ?> entry = it.next();
                // An in-progress entry is skipped but remembered, so a miss can be told apart from
                // an unregistered pair.
                if (this.loadingEntries.contains(entry)) {
                    skippedEntry = true;
                    continue;
                }
                if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    this.loadingEntries.add(entry);
                    arrayList.add(buildLoader(entry));
                    this.loadingEntries.remove(entry);
                }
            }
            // Two or more matches are combined into one ty loader that shares the list pool;
            // exactly one match is returned as is.
            if (arrayList.size() > 1) {
                Sentinel sentinel = this.multiFactory;
                ga<List<Throwable>> pool = this.listPool;
                Objects.requireNonNull(sentinel);
                return new ty<>(arrayList, pool);
            }
            if (arrayList.size() == 1) {
                return (qy<Model, Data>) arrayList.get(0);
            }
            // A miss with no skipped entry means nothing is registered for the pair, so it throws;
            // a miss caused by a skipped entry returns the placeholder instead.
            if (!skippedEntry) {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
            return (qy<Model, Data>) emptyLoader;
        } catch (Throwable t) {
            this.loadingEntries.clear();
            throw t;
        }
    }

    public final <Model, Data> qy<Model, Data> buildLoader(Entry<?, ?> entry) {
        qy loader = entry.factory.b(this);
        Objects.requireNonNull(loader, "Argument must not be null");
        return loader;
    }


    /**
     * Collects the data classes of entries whose model class is assignable from cls, in entry
     * order; the contains check keeps each class once.
     */
    public synchronized List<Class<?>> getDataClasses(Class<?> cls) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        for (Entry<?, ?> next : this.entries) {
            if (!arrayList.contains(next.dataClass)) {
                if (next.modelClass.isAssignableFrom(cls)) {
                    arrayList.add(next.dataClass);
                }
            }
        }
        return arrayList;
    }
}
