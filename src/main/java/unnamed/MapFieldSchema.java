/*
 * Declares operations on map fields: making one immutable, merging two, sizing one for
 * serialization, and reading its entries and metadata.
 */
package unnamed;

import java.util.Map;

public interface MapFieldSchema {

    Object toImmutable(Object mapField);

    int getSerializedSize(int number, Object map, Object metadata);

    Object mergeMaps(Object dest, Object src);

    Map<?, ?> getMapData(Object mapField);

    MapMetadata<?, ?> getMapMetadata(Object mapField);
}
