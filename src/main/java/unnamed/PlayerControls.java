/*
 * Contract a player screen fulfils so a presenter can drive it. Through it the presenter feeds in
 * content and metadata, switches loading, error, lock and fullscreen states, and controls
 * playback, volume and speed. It also opens track, quality, channel, ad and share views, whose
 * choices come back through the listeners passed in. The getters let callers read back the current
 * quality, the selected channel name and the selected id.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;

import java.util.List;

import tv.fenlebex.base.model.UiAudioTextRendererWrapper;
import tv.fenlebex.base.model.UiMobileChannel;
import tv.fenlebex.base.model.UiPlayerData;
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem;
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper;
import tv.fenlebex.base.player.OnTrackClickListener;
import tv.fenlebex.base.player.OnVideoQualityClickListener;

public interface PlayerControls {
    void bindPlayerData(UiPlayerData uiPlayerData);

    void hideControlsDelayed();

    void hideLoading();

    void onConfigurationChanged(Configuration configuration);

    void onPlaybackEnded();

    void onPlaybackStarted();

    void onPlayerReady();

    void openScreen(String screen, Bundle arguments);

    void pause();

    void play();

    void release();

    void setChannelName(String channelName);

    void setFullscreen(boolean fullscreen);

    void setLocked(boolean locked);

    void setMessage(String title, String message);

    void setPlaybackSpeed(float speed);

    void setProgress(int progress);

    void setSubtitle(String subtitle);

    void setTitle(String title);

    void setVodItem(UiTVodSubcategoryInnerItem uiTVodSubcategoryInnerItem, String label);

    void setVolume(float volume);

    void showAd(String id, OnLiveTVCategoryListener onLiveTVCategoryListener);

    void showAudioTextOptions(UiAudioTextRendererWrapper uiAudioTextRendererWrapper, OnTrackClickListener onTrackClickListener);

    void showChannelList(List<UiMobileChannel> channels, int position, boolean visible, String channelId);

    void showControls();

    void showDialog(ShareManager.ShareData shareData);

    void showError();

    void showLoading();

    /**
     * Maps one boolean onto the two loading calls, so implementers supply only showLoading and
     * hideLoading.
     */
    default void setLoading(boolean loading) {
        if (loading) showLoading(); else hideLoading();
    }

    void showVideoQualityOptions(UiVideoQualityRendererWrapper uiVideoQualityRendererWrapper, OnVideoQualityClickListener onVideoQualityClickListener);

    void onBackPressed();

    String getCurrentQuality();

    String getSelectedChannelName();

    String getSelectedId();

    /**
     * Varargs lets callers pass any number of entries, including none; they arrive as an array.
     */
    void setSubtitles(String... subtitles);

    void setTrackSelection(boolean enabled, String... tracks);
}
