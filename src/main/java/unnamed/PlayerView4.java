package unnamed;

import java.util.ArrayList;
import java.util.List;

import tv.fenlebex.base.model.UICastMediaData;
import tv.fenlebex.base.model.UiAd;
import tv.fenlebex.base.model.UiAudioTextRendererWrapper;
import tv.fenlebex.base.model.UiContentAction;
import tv.fenlebex.base.model.UiContentOption;
import tv.fenlebex.base.model.UiPlayerData;
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper;
import tv.fenlebex.base.model.drm.DrmDataWrapper;

/**
 * View side of the player. Playback state, controls, ads, casting, errors and analytics all reach
 * the screen through these calls.
 */
public interface PlayerView4 {
    void hideControls();

    void hideLoading();

    void hideOverlay();

    void hideSpinner();

    void onAdBreakEnd();

    void onAdPlayed();

    void onAdSkipped();

    void onAdStart();

    void onCastStart();

    void onCompleted();

    void onDestroy();

    void onFullscreenToggle();

    void onLoadEnd();

    void onLoadStart();

    void onPause4();

    void onPlayStart();

    void onPlayerReady();

    void onPrepared();

    void onReset();

    void onResume4();

    void onRetry();

    void onSkip();

    void onStop3();

    void onVideoEnd();

    void onBuffering();

    void prepare(ContentData content, DrmDataWrapper drm, long position, boolean autoplay);

    void reportEvent(String eventAction, String eventCategory, String eventLabel, boolean eventValue);

    void release2();

    void setAssetId(String assetId);

    void setAudioTrack(UiAudioTextRendererWrapper uIAudioTextData);

    void setBufferPosition(long position);

    void setCastMedia(UICastMediaData data);

    void setCasting(boolean isCasting);

    /**
     * Two separate flags, so the two groups of controls can be enabled independently.
     */
    void setControlsEnabled(boolean isImportantButtonsEnabled, boolean isToShowEnabled);

    void setDrmData(DrmDataWrapper drmData);

    void setDuration(long duration);

    void setEnabled(boolean isEnabled);

    void setImageUrl(String url);

    void setLabel(String channelLabel);

    void setListener(ShareManager.ShareData listener);

    void setLoading(boolean isLoading);

    void setMuted(boolean isMute);

    void setPlaybackSpeed(float speed);

    void setPlayerData(UiPlayerData data);

    void setPlaying(boolean isPlaying);

    /**
     * Takes int position and duration, unlike the long values of seekTo and setDuration. Callers
     * narrowing longs must stay within int range.
     */
    void setProgress(int position, int duration);

    /**
     * Boxed Long bounds, so either end may be null.
     */
    void setRange(Long startTimeMillis, Long endTimeMillis);

    void setRepeatMode(int repeatMode);

    void setStreamId(String streamId);

    void setTitle(String title);

    void setVideoQuality(UiVideoQualityRendererWrapper uIVideoQualityRendererWrapper);

    void setVolume(int volume);

    boolean isFullscreen();

    void seekTo(long position);

    void showError(String error);

    void showMessage(String title, String message);

    void showPlayerData(UiPlayerData uiPlayerData, String title, String subtitle, String imageUrl);

    void showSubtitle(String subtitle);

    void trackProgress(String eventAction, String eventLabel, long eventValue);

    void showActions(List<UiContentAction> list);

    void showAd(UiAd ad);

    void showControls();

    void showDialog(String title, String message);

    void showFinished();

    void showItem(String title, int quality);

    void showPrompt(String message);

    void showToast(String message);

    UiAudioTextRendererWrapper getAudioTextRenderer();

    /**
     * Returns an int, while seekTo and setBufferPosition take a long.
     */
    int getPosition();

    va3 getPlayerState();

    ArrayList<UiContentOption> getContentOptions();
}
