/*
 * Player event contract that extends PlaybackContent. Its callbacks cover the playback lifecycle
 * (start, ready, pause, resume, end, release), seeking and buffering with positions, ads, tracks,
 * quality, speed, subtitles, casting, segments, and UI requests such as showing controls or
 * quality selection. Several callbacks also carry fromPlayer or fromUser flags next to the
 * position or value.
 */
package unnamed;

import tv.fenlebex.base.model.UiPlayerData;
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper;

public interface PlayerEventListener extends PlaybackContent {

    void onStart();

    void onFinish();

    void onSeekStart(long position);

    void onSeekCompleted(long position, boolean isBuffering, boolean mediasegment);

    void onBufferingStart(long position);

    void onBufferingEnd(long position);

    void onProgress(long position);

    void onMuteChanged(boolean muted, boolean fromPlayer);

    void onReady();

    void onPositionChanged(long position, boolean fromPlayer);

    void onTimeUpdate(long position);

    void onLockChanged(boolean locked);

    void onAdStart();

    void onAdEnd();

    void onPause();

    void onResume();

    void onSkip();

    void onNextEpisode();

    void onReset();

    void onRetryPlayback();

    void restoreRecording();

    void onLanguageChanged(String language);

    void onQualitySelected(UiVideoQualityRendererWrapper renderer);

    void onSpeedChanged(float rate, String id);

    void onSubtitleToggled(String language, boolean enabled);

    void onAudioTrackChanged(String audioTrack);

    void onTrackSelected(String trackId, boolean closeWhenSelected);

    void onStreamStarted(UiPlayerData playerData, String streamType, String manifestUrl, boolean streamstarted);

    void onShow();

    void onHide();

    void onBitrateChanged(int bitrate, long position);

    void onQualityChanged(int bitrate);

    void onPlayerDataLoaded(UiPlayerData playerData);

    /**
     * Overloaded by onPlaybackError(long): a String argument or a null literal resolves here, and
     * a numeric argument resolves to the other.
     */
    void onPlaybackError(String message);

    void onPlaybackWarning(String message);

    /**
     * Long is boxed, so a null duration can reach implementations, and unboxing it without a check
     * throws.
     */
    void onDurationChanged(Long duration);

    void onPlay();

    void onSeekForward(long skip);

    void onSeekBackward(long skip);

    void onLoading();

    void onCast();

    void onCastEnd(boolean fromUser);

    void onEnded();

    void onClosed();

    void onSkipIntro(long skip);

    void onSegmentLoaded(long position, int serial);

    void onSegmentChanged(boolean jump, long from, int to);

    /**
     * startPosition is a boxed Long and may likewise be null.
     */
    void onPlayRequested(UiPlayerData playerData, boolean autoPlay, Long startPosition);

    void onPlaybackStateChanged(boolean isPlaying, long position, boolean isBuffering, boolean fromPlayer);

    // Called by the player fragments on their presenter.
    void onPlayPauseToggled(boolean wasPlaying, long position, int progress);

    void onSeekBarReleased(boolean atEnd, int progress, boolean fromUser, boolean resume);

    void onProgressChanged(int progress, boolean fromUser);

    void onInfoRequested();

    void onOptionsRequested();

    void onAdFinished();

    void seekTo(long position, boolean fromPlayer, boolean fromUser);

    void showVideoQualitySelection();

    void setControlsVisible(boolean visible);

    void onPlaybackError(long position);

    void onPlaybackPaused();

    void onPlaybackStarted();

    void onPlayerReady();

    /**
     * Separate from onPlaybackEnded, onEnded and onFinish; only this one takes the ended state as
     * an argument.
     */
    void setPlaybackEnded(boolean ended);

    void onPlaybackEnded();

    void showCastDevice(String deviceName);

    void onTrackChanged(String code, boolean isAutoSelected);

    void onVideoQualitySelected(String name);

    void release();

    void onControlsVisibilityRequested(boolean showControls, boolean partialOverlayShown);

    void onLandscapeUiShown();

    void onSeekPerformed();

}
