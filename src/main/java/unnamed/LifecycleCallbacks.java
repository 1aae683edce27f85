package unnamed;

/**
 * Redeclares the start, stop and pause callbacks of PlaybackListener with unchanged signatures.
 */
public interface LifecycleCallbacks extends PlaybackListener {
    @Override
    void onStart();

    @Override
    void onStop();

    @Override
    void onPause();
}
