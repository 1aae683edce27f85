/*
 * Declares the operations a player screen offers: loading, empty and error states, screen
 * navigation, player setup and release, playback control, fullscreen, controls, track and quality
 * menus, channel lists, dialogs, titles, banners, paywall and PIN prompts, intent handling and
 * keep-screen-on.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import tv.fenlebex.base.model.UiAudioTextRendererWrapper;
import tv.fenlebex.base.model.UiMobileChannel;
import tv.fenlebex.base.model.UiPlayerData;
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper;
import tv.fenlebex.base.player.OnTrackClickListener;
import tv.fenlebex.base.player.OnVideoQualityClickListener;

/**
 * Contract for handling the View.
 */
public interface PlayerView3 {
    public void showLoading();

    public void hideLoading();

    public void showEmptyState();

    public void showError(String message);

    public void openScreen(String key, Bundle data);

    public void initPlayer();

    public void clearPlayerState();

    public void onPlayerReady();

    public void bindPlayerData(UiPlayerData uiPlayerData);

    public void updateNavigationBar(int progress);

    public void resumePlayback();

    public void stopPlayback();

    public void pausePlayback();

    public String getContentId();

    public void showPinDialog();

    void showToast(String message);

    /**
     * Variadic, so one call may carry any number of messages, including none, behind a single
     * error flag.
     */
    void showMessage(boolean isError, String... messages);

    void enterFullscreen();

    void exitFullscreen();

    void showPaywall();

    void showQualityMenu();

    /**
     * Receives the whole channel list together with a position into it and an error flag.
     */
    void showChannelList(List<UiMobileChannel> uiMobileChannel, int position, boolean error, String showThumbnails);

    void setMuted(boolean getVoluemCurrent);

    /**
     * Each options object comes with the listener for its selection type; video quality uses the
     * separate setVideoQualityOptions.
     */
    void setTrackOptions(UiAudioTextRendererWrapper uiRendererWrapperNew, OnTrackClickListener listener);

    void showControls();

    void hideControls();

    void showDialog(final String id, final OnLiveTVCategoryListener listener);

    void updateTitle(final String currentChannelNr, final String currentChannelName);

    void showBanner(final String bannerUrl);

    void playVodItem(final UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem, final String dataId);

    void handleEvent(ShareManager.ShareData shareData);

    void releasePlayer();

    void refreshView();

    /**
     * Returns a kotlinx CoroutineScope, not a plain state value.
     */
    CoroutineScope getPlaybackState();

    boolean isCastActive();

    void handleIntent(Intent intent);

    void setVideoQualityOptions(UiVideoQualityRendererWrapper uiAudioTextRenderer, OnVideoQualityClickListener listener);

    void setKeepScreenOn(boolean on);
}
