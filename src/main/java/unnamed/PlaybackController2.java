/*
 * Declares duration, position and playing-state accessors, a seek check, and a typed event
 * listener.
 */
package unnamed;

public interface PlaybackController2 {
    long getDuration();

    boolean canSeekTo(long j);

    boolean isPlaying();

    long getPosition();

    void setPosition(long j);

    public interface PlaybackListener<T extends PlaybackController2> {
        void onEvent(T t);
    }
}
