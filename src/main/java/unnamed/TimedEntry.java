/*
 * Immutable EntryStore entry pairing a Marker with a time in milliseconds; Marker declares no
 * methods.
 */
package unnamed;

public class TimedEntry implements EntryStore.Entry {
    public final Marker options;
    public final long timeMillis;

    public interface Marker {
    }

    public TimedEntry(Marker marker, long timeMillis) {
        this.timeMillis = timeMillis;
        this.options = marker;
    }
}
