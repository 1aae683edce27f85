/*
 * Lists what a player screen offers its controller: showing titles, loading, messages and player
 * data, and setting volume, brightness, seek position and fullscreen. It also selects, shows and
 * favorites channels, reports whether playback runs, and gives a coroutine scope from
 * getPlayerState.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import tv.fenlebex.base.model.UiMobileChannel;
import tv.fenlebex.base.model.UiPlayerData;

public interface PlayerView2 {

    void showTitle(String title);

    void showPlayerDataWithState(UiPlayerData uiPlayerData, boolean focus);

    void hideControls();

    void showLoading();

    void showPlayerData(UiPlayerData uiPlayerData);

    void setChannelFavorite(UiMobileChannel uiMobileChannel, boolean favorite);

    CoroutineScope getPlayerState();

    void setVolume(int volume);

    void setBrightness(int brightness);

    void showChannel(UiMobileChannel channel);

    void seekTo(int position);

    void updatePlayerData(UiPlayerData uiPlayerData);

    void showMessage(String footerMessage);

    void selectChannel(UiMobileChannel channel);

    boolean isPlaying();

    void setFullscreen(boolean isFullscreen);
}
