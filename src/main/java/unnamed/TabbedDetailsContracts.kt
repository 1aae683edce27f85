/*
 * Binds the tabbed live-TV screen's call names to LiveTvPresenter, PlayerEventListener,
 * ControlsVisibilityTimer, Localizer and WidgetThemer through aliases and one-line extension
 * functions. TvGuideListener joins channel selection with loading more guide rows and playing a
 * channel. TabbedDetailsOrientationListener reads the fragment's isFullscreen flag and the
 * activity's requested orientation.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener

// The tabbed live-TV screen's names for the types it works with.
typealias TabbedDetailsPresenter = LiveTvPresenter
/**
 * An alias is only another name: the alias and its target are the same type, and no member is
 * added.
 */
typealias PlayerComponentProvider = FragmentFactory
typealias PlayerFragment = BasePlayerFragment
typealias ContentMessageFragment = ContentTypeFragment
typealias ContentTypeActionClickListener = OnContentTypeActionClickListener
typealias PinDialogListener = KeyValueStore
typealias PlayerSwipeListener = PlayerContentEventListener

/** The tabbed screen as parent of the channel list and the guide. */
interface TvGuideListener : ChannelSelectionListener {
    fun loadMoreTvGuide()
    fun playChannel(uiMobileChannel: UiMobileChannel)
}

// The tabbed screen's calls on its presenter, under the presenter's names.
internal fun LiveTvPresenter.initialize() = onPlayerDismissed()
/**
 * Each function below forwards to a single LiveTvPresenter method and returns whatever it returns.
 */
internal fun LiveTvPresenter.release() = releaseSession()
internal fun LiveTvPresenter.onPortraitMode() = onPlayerHidden()
internal fun LiveTvPresenter.onPlaybackPrepared() = resumePendingPlayback()
internal fun LiveTvPresenter.loadChannels(channels: ArrayList<UiMobileChannel>) = addChannels(channels)
/**
 * setChannels hands the presenter a new list made by toMutableList, so the caller's list and the
 * presenter's list are separate objects.
 */
internal fun LiveTvPresenter.setChannels(channels: List<UiMobileChannel>) = setChannelList(channels.toMutableList())
/**
 * The fourth argument is UiPlayerData?, so this call does not reach the playChannelAt extension
 * below, whose fourth parameter is a Boolean.
 */
internal fun LiveTvPresenter.start(position: Int, isLandscape: Boolean, isChannelClick: Boolean, uiPlayerData: UiPlayerData?) =
    playChannelAt(position, isLandscape, isChannelClick, uiPlayerData)
internal fun LiveTvPresenter.setCurrentPosition(position: Int) = showChannelAt(position)
/**
 * showProgress is passed on, and the trailing UiPlayerData slot of playChannel is filled with
 * null.
 */
internal fun LiveTvPresenter.playChannelAt(position: Int, isLandscape: Boolean, showProgress: Boolean, isChannelClick: Boolean) =
    playChannel(position, isLandscape, showProgress, isChannelClick, null)
internal fun LiveTvPresenter.playChannel(uiMobileChannel: UiMobileChannel, isChannelClick: Boolean) =
    onChannelClicked(uiMobileChannel, isChannelClick)
internal fun LiveTvPresenter.onParentalLockCleared(isLandscape: Boolean) = replayCurrentChannel(isLandscape)
internal fun LiveTvPresenter.togglePlayerLayout(isLandscape: Boolean) = onFullscreenClicked()
internal fun LiveTvPresenter.onPlaybackStarted(channelID: String?, programID: String?, isPlayingLiveTv: Boolean) =
    onShowProgramDetailsClicked(channelID, programID, isPlayingLiveTv)
internal fun LiveTvPresenter.showAudioTextTracks(wrapper: UiAudioTextRendererWrapper, listener: OnTrackClickListener) =
    bindAudioTrackRenderer(wrapper, listener)
internal fun LiveTvPresenter.showVideoQualities(wrapper: UiVideoQualityRendererWrapper, listener: OnVideoQualityClickListener) =
    bindVideoQualityRenderer(wrapper, listener)
internal fun LiveTvPresenter.getNextChannelPosition(position: Int) = findNextPlayableChannel(position)
internal fun LiveTvPresenter.getPreviousChannelPosition(position: Int) = findPreviousPlayableChannel(position)
internal fun LiveTvPresenter.playProgram(isLandscape: Boolean, type: String, programID: String?, endTime: Long, isChannelClick: Boolean) =
    onProgramClicked(isLandscape, type, programID, endTime, isChannelClick)
internal fun LiveTvPresenter.startOverProgram(isLandscape: Boolean, type: String, programID: String?) =
    onPlayerReloaded(isLandscape, type, programID)
internal fun LiveTvPresenter.share(shareData: ShareManager.ShareData) = onShare(shareData)
internal fun LiveTvPresenter.onVerticalSwipe(distancePixelsY: Float, region: String?) = onScreenSwipe(distancePixelsY, region)

// The tabbed screen's calls on the player's presenter and controls, under their names.
internal val BasePlayerFragment2.playerPresenter: PlayerEventListener get() = presenter
/**
 * These forward to the player fragment's presenter, reached through playerPresenter; the Long
 * values pass through unchanged.
 */
internal fun PlayerEventListener.bindPlayerData(uiPlayerData: UiPlayerData) = onPlayerDataLoaded(uiPlayerData)
internal fun PlayerEventListener.updateProgress(progress: Long) = onDurationChanged(progress)
internal fun PlayerEventListener.updateSeekBar(progress: Long) = onSeekBackward(progress)
internal fun PlayerEventListener.playAd() = onAdStart()
/**
 * onPlayRequested receives null as its third argument.
 */
internal fun PlayerEventListener.startPlayback(uiPlayerData: UiPlayerData, isMediaPlayback: Boolean) =
    onPlayRequested(uiPlayerData, isMediaPlayback, null)
internal fun PlayerEventListener.refresh() = onRetryPlayback()
internal fun ControlsVisibilityTimer.updateControls() = scheduleHide()
internal fun ControlsVisibilityTimer.resetControls() = reset()

internal fun Localizer.getTranslation(key: String): String = localize(key)
internal fun WidgetThemer.getColor(tag: String) = getThemeColor(tag)

/**
 * While the player is full screen, turning the device upright hands the orientation back to the
 * sensor, so the screen can leave full screen the way it entered it.
 */
class TabbedDetailsOrientationListener(private val fragment: TabbedDetailsFragment, context: Context) :
    OrientationEventListener(context) {
    // orientation is in degrees, or ORIENTATION_UNKNOWN when the device lies nearly flat; such
    // readings, and all readings outside full screen, are ignored.
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN || !fragment.isFullscreen) return
        // A fragment without an activity makes this a no-op.
        val activity: Activity = fragment.activity ?: return
        // Upright means within 20 degrees of zero: 350 or 10 pass, 30 does not. Only a
        // SENSOR_LANDSCAPE request is replaced, so any other requested orientation is left alone.
        if ((orientation <= 20 || orientation >= 340) &&
            activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            // After this, the second condition fails, so further upright readings change nothing.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
