/*
 * The untyped put casts the key to KeyedMap.Key and delegates to the put that takes that key type.
 */
package unnamed;

public final class TypedMapAdapter extends BaseKeyedMap {
    public TypedMapAdapter(int i) {
        super(i, null);
    }

    @Override
    public Object put(Object obj, Object value) {
        return put((KeyedMap.Key) obj, value);
    }
}
