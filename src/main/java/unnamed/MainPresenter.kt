/*
 * Forwards player-control calls to PlayerView3, usually as one view call per method, and often to
 * a view method whose name differs from the method it serves. Drag deltas are split by sign into
 * separate view calls, and option strings are mapped to view actions. One disposable holds the
 * activity-stop subscription made by onPlayerReady; pause, hideControlsDelayed and release dispose
 * it, and release also clears the cast session.
 */
package unnamed

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.fenlebex.base.ActivityScope
import tv.fenlebex.base.model.UiAudioTextRendererWrapper
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.UiVideoQualityRendererWrapper
import tv.fenlebex.base.player.OnTrackClickListener
import tv.fenlebex.base.player.OnVideoQualityClickListener
import tv.fenlebex.libs.api.event.EventProvider

/**
 * The view and event provider arrive through the constructor, while castManager is filled by field
 * injection once the object exists.
 */
@ActivityScope
class MainPresenter @Inject constructor(private val view: PlayerView3,
                                        private val eventProvider: EventProvider) : PlayerControls {

    /**
     * Read only by release; calling release before injection has filled it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var castManager: CastMediaController
    /**
     * Subscription made by onPlayerReady; null until the first call, and disposing it again after
     * an earlier dispose has no further effect.
     */
    private var disposable: Disposable? = null

    override fun setTrackSelection(isVisible: Boolean, vararg options: String) {
        view.showMessage(isVisible, *options)

    }

    override fun showLoading() {
        view.hideControls()
    }

    override fun hideLoading() {
        view.showControls()
    }

    override fun showError() {
        view.resumePlayback()
    }

    override fun setTitle(name: String) {
        view.showError(name)
    }

    override fun openScreen(fragmentType: String, bundle: Bundle) {
        view.openScreen(fragmentType, bundle)
    }

    override fun showControls() {
        view.showPinDialog()
    }

    /**
     * While casting, the sign of the drag picks the call: -12f shows loading, 8f hides it and 0f
     * does nothing. Without a cast, every call clears the player state, whatever the delta. Any
     * exception from the view is printed and swallowed.
     */
    override fun setPlaybackSpeed(touchMoveVerticalDistancePixels: Float) {
        try {
            when {
                view.isCastActive() -> {
                    if (touchMoveVerticalDistancePixels < 0f) {
                        view.showLoading()
                    } else if (touchMoveVerticalDistancePixels > 0f) {
                        view.hideLoading()
                    }
                }
                else -> {
                    view.clearPlayerState()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Negative deltas open the quality menu, positive ones enter fullscreen, and exactly 0f is
     * ignored.
     */
    override fun setVolume(touchMoveVerticalDistancePixels: Float) {
        when {
            touchMoveVerticalDistancePixels < 0f -> {
                view.showQualityMenu()
            }
            touchMoveVerticalDistancePixels > 0f -> {
                view.enterFullscreen()
            }
        }
    }

    override fun pause() {
        disposable?.dispose()
    }

    override fun play() {
        view.initPlayer()
    }

    /**
     * Options are handled in order, and an unknown one throws IllegalArgumentException after the
     * earlier ones have already run: for ("FILTER", "X") the player is released and then the
     * exception is thrown. An empty call does nothing.
     */
    override fun setSubtitles(vararg options: String) {
        if (options.isEmpty().not()) {
            options.forEach { option ->
                when (option) {
                    "SEARCH_BUTTON" -> view.showToast("SEARCH_TYPE_ALL")
                    "SEARCH_BUTTON_LIVE_TV" -> view.showToast("SEARCH_TYPE_PROGRAMS")
                    "SEARCH_BUTTON_VOD" -> view.showToast("SEARCH_TYPE_VOD")
                    "SEARCH_BUTTON_OPEN_VIEW" -> view.showEmptyState()
                    "FILTER" -> view.releasePlayer()
                    "DATE_PICKER" -> view.showLoading()
                    "TITLE" -> view.onPlayerReady()
                    else -> throw IllegalArgumentException("vararg not supported")
                }
            }
        }
    }

    override fun release() {
        castManager.clearSession()
        disposable?.dispose()
    }

    override fun showDialog(shareData: ShareManager.ShareData) {
        view.handleEvent(shareData)
    }

    /**
     * The id is ignored, and the fixed link is non-empty, so an ACTION_VIEW intent for it is
     * always passed to the view.
     */
    override fun setChannelName(id: String) {
        "https://selfcare.example/"
                .takeIf { it.isNotEmpty() }
                ?.let { view.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun setFullscreen(isVisible: Boolean) {
        view.setKeepScreenOn(isVisible)
    }

    override fun hideControlsDelayed() {
        disposable?.dispose()
    }

    /**
     * Disposing first leaves at most one live subscription when this runs repeatedly. Both
     * consumers are empty, so events are ignored and an error ends the stream without RxJava's
     * missing-error-handler failure.
     */
    override fun onPlayerReady() {
        disposable?.dispose()
        disposable = eventProvider.activityStopped()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ }, { })
    }


    override fun showVideoQualityOptions(videoQualityRenderWrapper: UiVideoQualityRendererWrapper?, onVideoQualityClickListener: OnVideoQualityClickListener) {
        view.setVideoQualityOptions(videoQualityRenderWrapper, onVideoQualityClickListener)
    }

    override fun showAudioTextOptions(uiAudioTextRendererWrapper: UiAudioTextRendererWrapper?, onTrackClickListener: OnTrackClickListener) {
        view.setTrackOptions(uiAudioTextRendererWrapper, onTrackClickListener)
    }

    /**
     * Launched in the scope returned by the view on the IO dispatcher; exceptions from
     * activityStarts are logged instead of reaching that scope.
     */
    override fun onPlaybackEnded() {
        view.getPlaybackState().launch(Dispatchers.IO) {
            try {
                eventProvider.activityStarts()
            } catch (ex: Exception) {
                Logging.logger.e(ex)
            }
        }
    }

    override fun onPlaybackStarted() {
        view.showPaywall()
    }

    override fun showChannelList(uiMobileChannels: List<UiMobileChannel>, position: Int, loadAllChannels: Boolean, selectedCategory: String?) {
        view.showChannelList(uiMobileChannels, position, loadAllChannels, selectedCategory)
    }

    /**
     * Other orientations, such as ORIENTATION_UNDEFINED, leave the view untouched.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> view.exitFullscreen()
            Configuration.ORIENTATION_PORTRAIT -> view.pausePlayback()
        }
    }

    /**
     * Returns a fixed string instead of anything read from the view.
     */
    override fun getCurrentQuality(): String {
        return "https://client.example"
    }

    /**
     * The same fixed link that setChannelName opens.
     */
    override fun getSelectedChannelName(): String {
        return "https://selfcare.example/"
    }

    override fun setLocked(isVisible: Boolean) {
        view.setMuted(isVisible)
    }

    override fun onBackPressed() {
        view.stopPlayback()
    }

    override fun showAd(channelID: String?, onLiveTVCategoryListener: OnLiveTVCategoryListener) {
        view.showDialog(channelID, onLiveTVCategoryListener)
    }

    override fun setMessage(id: String, title: String) {
        view.updateTitle(id, title)
    }

    override fun setSubtitle(searchType: String) {
        view.showBanner(searchType)
    }

    override fun setVodItem(tVodSubcategoryInnerItem: UiTVodSubcategoryInnerItem, vodIdType: String) {
        view.playVodItem(tVodSubcategoryInnerItem, vodIdType)
    }

    override fun getSelectedId(): String {
        return view.getContentId()
    }

    override fun setProgress(navItemId: Int) {
        view.updateNavigationBar(navItemId)
    }

    override fun bindPlayerData(item: UiPlayerData) {
        view.bindPlayerData(item)
    }

    // The main screen's lifecycle: its start and stop are reported as activity events, pause and
    // resume drop a stop report still pending, and its end clears the cast session.
    fun onStart() = onPlaybackEnded()
    fun onStop() = onPlayerReady()
    fun onPause() = pause()
    fun onResume() = hideControlsDelayed()
    fun onDestroy() = release()


}
