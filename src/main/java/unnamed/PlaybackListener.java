package unnamed;

/**
 * Playback lifecycle callbacks plus progress given as a completed fraction.
 */
public interface PlaybackListener {

    void onStart();

    void onResume();

    void onStop();

    void onPause();

    void onProgress(float fractionComplete, String durationMs);
}
