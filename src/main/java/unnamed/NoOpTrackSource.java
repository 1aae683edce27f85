/*
 * Implements TrackSource with every method throwing NoSuchMethodError, so any call on this object
 * fails at runtime instead of returning a value.
 */
package unnamed;

public final class NoOpTrackSource implements TrackSource {

    @Override
    public final TrackDescriptor getTrackDescriptor() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getTrackCount() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isEmpty() {
        throw new NoSuchMethodError();
    }
}
