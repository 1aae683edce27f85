package unnamed;

/**
 * Redeclares the left, up and down swipe callbacks of PlaybackListener with unchanged signatures.
 */
public interface LifecycleCallbacks extends PlaybackListener {
    @Override
    void onSwipeLeft();

    @Override
    void onSwipeUp();

    @Override
    void onSwipeDown();
}
