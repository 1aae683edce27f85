/*
 * Insertion-ordered map with a mutability flag. When frozen, clear, put, putAll and remove throw.
 * put and putAll reject null keys and values. Equality and hashing compare byte array values by
 * content rather than identity.
 */
package unnamed;

import j$.util.Map;
import j$.util.Map$_CC;
import j$.util.function.BiConsumer;
import j$.util.function.BiFunction;
import j$.util.function.Function;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> implements Map {
    /**
     * While false, every guarded mutator throws UnsupportedOperationException from checkMutable.
     */
    public boolean mutable;

    static {
        new ImmutableLinkedMap().mutable = false;
    }

    private ImmutableLinkedMap() {
        this.mutable = true;
    }

    public ImmutableLinkedMap(java.util.Map<K, V> map) {
        super(map);
        this.mutable = true;
    }

    /**
     * A byte array hashes by content: start at its length, then for each byte multiply by 31 and
     * add the signed byte. A zero result becomes 1. For {1, 2}: 2, then 2*31+1 = 63, then 63*31+2
     * = 1955. A ProtoEnum throws; anything else uses its own hashCode.
     */
    public static int computeHash(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            Charset charset = kl1.a;
            int i3 = bArr.length;
            for (int i4 = 0; i4 < 0 + bArr.length; i4++) {
                i3 = (i3 * 31) + bArr[i4];
            }
            return i3 == 0 ? 1 : i3;
        }
        if (obj instanceof ProtoEnum) {
            throw new UnsupportedOperationException();
        }
        return obj.hashCode();
    }

    /**
     * An empty source gives a fresh empty map; otherwise the entries are copied in order. Either
     * way the result starts mutable, whatever this map's flag is.
     */
    public final ImmutableLinkedMap<K, V> copy() {
        if (isEmpty()) {
            return new ImmutableLinkedMap<>();
        }
        return new ImmutableLinkedMap<>(this);
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final void clear() {
        checkMutable();
        super.clear();
    }

    /**
     * An empty map returns the immutable empty set instead of the live entry view.
     */
    public final Set entrySet() {
        if (isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    /**
     * Matches any Map of the same size in which every key here exists with an equal value. Byte
     * array pairs are compared with Arrays.equals. value.equals relies on values being non-null,
     * which put and putAll enforce.
     */
    public final boolean equals(Object obj) {
        boolean z = true;
        if (!(obj instanceof java.util.Map)) {
            return false;
        }
        java.util.Map map = (java.util.Map) obj;
        if (this == map) {
            z = true;
        } else if (size() != map.size()) {
            z = false;
        } else {
            Iterator it = entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
                if (!map.containsKey(entry.getKey())) {
                    z = false;
                    break;
                }
                Object value = entry.getValue();
                Object obj2 = map.get(entry.getKey());
                if ((value instanceof byte[]) && (obj2 instanceof byte[])) {
                    if (!Arrays.equals((byte[]) value, (byte[]) obj2)) {
                        z = false;
                        break;
                    }
                } else {
                    if (!value.equals(obj2)) {
                        z = false;
                        break;
                    }
                }
            }
        }
        return z;
    }

    /**
     * Sums key hash XOR value hash over all entries, so the result does not depend on iteration
     * order.
     */
    public final int hashCode() {
        Iterator it = entrySet().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                return i;
            }
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            i += computeHash(entry.getKey()) ^ computeHash(entry.getValue());
        }
    }

    /**
     * The mutability check runs before the null checks, so a frozen map throws
     * UnsupportedOperationException even for null arguments.
     */
    @SuppressWarnings("unchecked")
    public final Object put(Object obj, Object obj2) {
        checkMutable();
        Charset charset = kl1.a;
        Objects.requireNonNull(obj);
        Objects.requireNonNull(obj2);
        return super.put((K) obj, (V) obj2);
    }

    /**
     * Every entry is null-checked before anything is copied, so a null anywhere leaves this map
     * unchanged.
     */
    public final void putAll(java.util.Map map) {
        checkMutable();
        for (Object next : map.keySet()) {
            Charset charset = kl1.a;
            Objects.requireNonNull(next);
            Objects.requireNonNull(map.get(next));
        }
        super.putAll(map);
    }

    public final V remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    /**
     * This method and those below route through the desugared library's default Map
     * implementations.
     */
    @Override
    public Object compute(Object o, BiFunction function) {
        return Map$_CC.$default$compute(this, o, function);
    }

    @Override
    public Object computeIfAbsent(Object o, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, o, function);
    }

    @Override
    public Object computeIfPresent(Object o, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, o, function);
    }

    @Override
    public void forEach(BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }

    @Override
    public Object getOrDefault(Object o, Object o1) {
        return Map$_CC.$default$getOrDefault(this, o, o1);
    }

    @Override
    public Object merge(Object o, Object o1, BiFunction function) {
        return Map$_CC.$default$merge(this, o, o1, function);
    }

    @Override
    public Object putIfAbsent(Object o, Object o1) {
        return Map$_CC.$default$putIfAbsent(this, o, o1);
    }

    @Override
    public boolean remove(Object o, Object o1) {
        return Map$_CC.$default$remove(this, o, o1);
    }

    @Override
    public Object replace(Object o, Object o1) {
        return Map$_CC.$default$replace(this, o, o1);
    }

    @Override
    public boolean replace(Object o, Object o1, Object o2) {
        return Map$_CC.$default$replace(this, o, o1, o2);
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }
}
