/*
 * Contract a player screen implements so other code can drive it. It covers playback control
 * (play, pause, seek, speed, mute, retry), visibility of controls, overlays, spinners and
 * screenshots, and the progress and buffer display. It also takes audio, text, quality and DRM
 * setup, cast state, ads, messages and dialogs. Alongside these are queries for readiness,
 * bitrate, player type and name, the container view, the coroutine scope and the content options.
 * Lifecycle hooks such as onPrepared, onPlayerReady, onBuffering and onVideoEnd let the player's
 * state be pushed into the view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import kotlinx.coroutines.CoroutineScope;

import tv.fenlebex.base.model.UICastMediaData;
import tv.fenlebex.base.model.UiAd;
import tv.fenlebex.base.model.UiAudioTextRendererWrapper;
import tv.fenlebex.base.model.UiContentAction;
import tv.fenlebex.base.model.UiContentOption;
import tv.fenlebex.base.model.UiPlayerData;
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper;
import tv.fenlebex.base.model.drm.DrmDataWrapper;

public interface PlayerView4 {
    void hideControls();

    void hideScreenshot();

    void hideOverlay();

    void hideSpinner();

    void onDisableTextRendererClicked();

    void onInfoRequested();

    void onAdSkipped();

    void onOptionsRequested();

    void captureScreenshot();

    void onCompleted();

    void closePlayer();

    void togglePlayPause();

    void setupPlayPauseButtons();

    void onLoadStart();

    void pausePlayback();

    void startPlayback();

    void onPlayerReady();

    void onPrepared();

    void reloadPlayback();

    void onResume4();

    void onRetry();

    void playFromStart();

    void showRecordingOverlay();

    void onVideoEnd();

    void onBuffering();

    /**
     * Takes the content and its DRM wrapper together with a long start position and an autoplay
     * flag, so one call can set up playback that begins paused or playing.
     */
    void prepare(ContentData content, DrmDataWrapper drm, long position, boolean autoplay);

    /**
     * The last argument is a boolean, not the numeric value that analytics events usually carry.
     */
    void reportEvent(String eventAction, String eventCategory, String eventLabel, boolean eventValue);

    void resumePlayback();

    /**
     * seekToOffset takes an int offset, while seekToPosition and onSeekRequested take long
     * positions; the two forms are not interchangeable.
     */
    void seekToOffset(int offset);

    void setAudioTrack(UiAudioTextRendererWrapper uIAudioTextData);

    void setBufferPosition(long position);

    void setCastMedia(UICastMediaData data);

    void setCasting(boolean isCasting);

    /**
     * The two flags are separate, so important buttons and the to-show controls can be enabled
     * independently.
     */
    void setControlsEnabled(boolean isImportantButtonsEnabled, boolean isToShowEnabled);

    void setDrmDataWrapper(DrmDataWrapper drmData);

    void seekToPosition(long position);

    void setEnabled(boolean isEnabled);

    void onSeekRequested(long position);

    void setLabel(String channelLabel);

    void setListener(ShareManager.ShareData listener);

    void showLoading(boolean isLoading);

    void setMuted(boolean isMute);

    void setPlaybackSpeed(float speed);

    void onVideoQualityRequested();

    void showScreenshot();

    /**
     * Takes int duration (the bar's max) and progress (drawn as secondary progress), unlike the
     * long values of seekTo and setDuration. Callers narrowing longs must stay within int range.
     */
    void setProgress(int duration, int progress);

    /**
     * Takes boxed Long values, unlike setProgress's ints; implementations that unbox them must
     * handle null.
     */
    void setProgressValues(Long durationMillis, Long startGapMillis);

    boolean isPlaybackReady();

    void setStreamId(String streamId);

    void setTitle(String title);

    void setVideoQuality(UiVideoQualityRendererWrapper uIVideoQualityRendererWrapper);

    int getCurrentBitrate();

    boolean isFragmentAdded();

    String getPlayerName();

    /**
     * The second argument is an int resource id, not text.
     */
    void showError(String message, int contentDescriptionResId);

    void showMessage(String title, String message);

    void showPlayerData(UiPlayerData uiPlayerData, String startTime, String endTime, String dayOfWeek);

    void showSubtitle(String subtitle);

    void trackProgress();

    void showActions(List<UiContentAction> list);

    void showAd(UiAd ad);

    void showDialog(String title, String message);

    int getPlayerType();

    void showPrompt(String message);

    View getPlayerContainer();

    UiAudioTextRendererWrapper getAudioTextRenderer();

    CoroutineScope getPlayerState();

    /**
     * Returns a concrete ArrayList, so callers may receive a list they can modify.
     */
    ArrayList<UiContentOption> getContentOptions();
}
