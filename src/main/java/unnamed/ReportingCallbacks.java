/*
 * Declares the callbacks a player uses to report lifecycle start and stop, playback state and
 * progress, stream details, layout and throughput changes, and errors as strings, events or
 * exceptions.
 */
package unnamed;

public interface ReportingCallbacks {
    void onDetails(String videoType, String streamType, String drm, String codec, String transport, String streamerUrl, String contentUrl);

    void onError(String event);

    void onEvent(String event, String details);
    void onException(Throwable exception);
    void onLayoutChanged(int width, int height, int outFrameWidth, int outFrameHeight, int bytesPerSec);
    void onPlaybackState(String state, boolean isLive, boolean isPlaying);
    void onProgress(String state, int progressS);

    void onStart();

    void onStop();

}
