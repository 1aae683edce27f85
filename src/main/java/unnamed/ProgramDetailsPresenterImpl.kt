/*
 * Loads and shows the details of the program now airing on a channel, and starts timeshift
 * playback of that program. bindChannel stores the channel, base URL and live-TV flag, loads once,
 * then reloads each time subscriptions, purchases or recordings change. loadData fetches on the IO
 * dispatcher, updates the view on the main dispatcher and caches the result in programDetails.
 * onPlayContentClicked needs that cache, so it does nothing until a load has succeeded. Errors
 * from either path go to the logger on the main dispatcher, and unsubscribe must be called to
 * dispose the resource subscription.
 */
package unnamed

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.ChangedResource
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiContentOptionsData
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiProgramDetails
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.ProgramUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils.millis
import tv.fenlebex.libs.api.info.ChannelInfoProvider

/**
 * Fields are written by bindChannel and by a successful load, then read by the click handlers.
 */
@FragmentScope
class ProgramDetailsPresenterImpl @Inject constructor(
    private val view: ProgramDetailsView,
    private val channelInfoProvider: ChannelInfoProvider,
    private val parentPresenter: PlayerControls,
    private val logger: ErrorMessageHandler,
    private val mediaSessionManager: ChannelSessionManager,
    private val resourceChangedMessagingManager: ResourceChangeListener,
    private val coroutineContextProvider: DispatcherProvider
) : ProgramDetailsPresenter {

    /**
     * Set by bindChannel and disposed by unsubscribe.
     */
    private var resourceSubscription: Disposable? = null

    /**
     * Passed to showContentOptions on every load, reloads included.
     */
    private var liveTvActionAvailable = false

    /**
     * When null, or when it has no uiShowItem, loadData only turns fullscreen off.
     */
    private var channel: UiMobileChannel? = null

    /**
     * Playback is refused while this is null.
     */
    private var baseUrl: String? = null

    /**
     * Set only on the main dispatcher after a successful load; a failed reload leaves the earlier
     * value in place.
     */
    private var programDetails: UiProgramDetails? = null

    override fun bindChannel(item: UiMobileChannel?, baseUrl: String?, isLiveTvActionAvailable: Boolean) {
        // Fullscreen is switched on here and switched off in the finally block of the load
        // coroutine, whether the load succeeds or fails, or at once when there is nothing to load.
        parentPresenter.setFullscreen(true)
        channel = item
        this.baseUrl = baseUrl
        liveTvActionAvailable = isLiveTvActionAvailable

        // Loading before subscribing shows the details at once instead of waiting for a change
        // event.
        loadData()
        // Reload the details whenever subscriptions, purchases or recordings change
        resourceSubscription = resourceChangedMessagingManager.subscribeToResources(
            listOf(ChangedResource.ACTIVE_SUBSCRIPTIONS, ChangedResource.PURCHASED_PRODUCTS, ChangedResource.RECORDINGS)
        ) {
            // A reload does not turn fullscreen on again, but the finally block still turns it off
            // when the reload ends.
            loadData()
        }
    }

    override fun unsubscribe() {
        // The safe call makes this a no-op if bindChannel never ran.
        resourceSubscription?.dispose()
    }

    private fun loadData() {
        // The elvis branch runs when channel is null and also when uiShowItem is null, because the
        // inner let then yields null instead of a Job.
        channel?.let { channel ->
            channel.uiShowItem?.let { programItem ->
                view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) {
                    try {
                        // The inner try turns any exception into a value, so the error is shown
                        // before the outer finally turns fullscreen off.
                        val error = try {
                            val detailedProduct = channelInfoProvider.getProgramDetailed(programItem.id).let {
                                // A second provider call supplies the timeshift flag, which copy
                                // puts into a new details object.
                                val isTimeshift = channelInfoProvider.isProgramTimeshiftAble(programItem.id)
                                it.copy(isProgramTimeshiftAble = isTimeshift)
                            }
                            withContext(coroutineContextProvider.getMainDispatcher()) {
                                // channelName is set on the copy, so the cached details carry the
                                // channel's name.
                                detailedProduct.channelName = channel.name
                                programDetails = detailedProduct

                                val cast = detailedProduct.cast.orEmpty()
                                val directors = detailedProduct.directors.orEmpty()
                                val zonedDateTime = ZonedDateTimeUtils.getCurrentDateTime()
                                // With a cover image the full layout is used; without one the view
                                // switches to the compact layout first.
                                detailedProduct.coverImage?.let {
                                    view.showCoverImage(detailedProduct)
                                } ?: run {
                                    view.setCompactLayout()
                                    view.showCompactDetails(detailedProduct)
                                }
                                // Play buttons are hidden if the program has not started yet or is
                                // not recordable; a start one hour after now gives startTime >=
                                // now, so they are hidden.
                                if (detailedProduct.startTime >= zonedDateTime.millis() || !detailedProduct.recordable) {
                                    view.hidePlayButtons()
                                }
                                val date = DateFormatter.formatTime(ZonedDateTimeUtils.getDateTimeFromMills(detailedProduct.startTime))
                                val endTime = DateFormatter.formatTime(ZonedDateTimeUtils.getDateTimeFromMills(detailedProduct.endTime))
                                // Same instant as date, kept as a date-time for the recordingDate
                                // text below.
                                val dateTimeFromMills = ZonedDateTimeUtils.getDateTimeFromMills(detailedProduct.startTime)
                                val contentOptionsData = UiContentOptionsData(
                                    channel.id,
                                    detailedProduct,
                                    null,
                                    "LIVE_TV"
                                )
                                view.showContentOptions(
                                    data = contentOptionsData,
                                    isLiveTvActionAvailable = liveTvActionAvailable,
                                    currentChannelId = parentPresenter.getSelectedId(),
                                    currentChannelName = parentPresenter.getSelectedChannelName(),
                                    currentQuality = parentPresenter.getCurrentQuality()
                                )
                                // Empty parts are dropped before joining, so a program with no
                                // countries and no release date shows only "start - end", and a
                                // country list of "" and "FR" gives just "FR".
                                view.showDetails(
                                    programDetails = detailedProduct,
                                    date = listOf("$date - $endTime",
                                        detailedProduct.country?.filter { it.isNotEmpty() }?.joinToString() ?: "",
                                        detailedProduct.releaseDate?.toString() ?: "")
                                        .filter { it.isNotEmpty() }
                                        .joinToString("  |  "),
                                    cast = cast,
                                    director = directors,
                                    channelIconUrl = channel.icon,
                                    channelNumber = channel.channelNumber,
                                    recordingDate = DateFormatter.formatDate(dateTimeFromMills.millis(), "dd MMM yyyy"),
                                    baseUrl = baseUrl
                                )
                            }
                            // Null marks success; any caught exception becomes the error value.
                            null
                        } catch (e: Exception) {
                            e
                        }
                        if (error != null) {
                            withContext(coroutineContextProvider.getMainDispatcher()) {
                                logger.showError(error)
                            }
                        }
                    } finally {
                        // Runs after success or failure, on the main dispatcher.
                        withContext(coroutineContextProvider.getMainDispatcher()) {
                            parentPresenter.setFullscreen(false)
                        }
                    }
                }
            }
        } ?: parentPresenter.setFullscreen(false)
    }

    override fun share(shareData: ShareManager.ShareData) {
        parentPresenter.showDialog(shareData)
    }

    override fun onPlayContentClicked() {
        // Local copies let the null check smart-cast and keep the launched block on these values
        // even if the fields change later.
        val channel = channel
        val programDetails = programDetails
        val baseUrl = baseUrl
        if (channel == null || programDetails == null || baseUrl == null) {
            return
        }

        view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) {
            val error = try {
                val timeshiftRecording = channelInfoProvider.getTimeshiftRecording(channel.id, programDetails.id)
                // A recording without media resources is treated as a failure and reported through
                // the logger.
                if (timeshiftRecording.mediaResources.isEmpty()) throw NoDataException()

                // Arguments are positional in UiPlayerData's constructor order, so adding or
                // moving one shifts every later value.
                val playerData = UiPlayerData(
                    listOf(
                        UiMediaData(
                            timeshiftRecording.id,
                            timeshiftRecording.mediaResources.map {
                                UiMediaResourceData(
                                    0,
                                    it.src,
                                    it.duration,
                                    it.protocol.name,
                                    it.profiles,
                                    it.offset,
                                    it.capabilities,
                                    it.location,
                                    it.oTag,
                                    it.other,
                                    it.provider,
                                    it.signOauth
                                )
                            },
                            null,
                            null
                        )
                    ),
                    timeshiftRecording.id,
                    channel.name,
                    timeshiftRecording.title,
                    channel.name,
                    timeshiftRecording.title,
                    "",
                    timeshiftRecording.start,
                    0L,
                    timeshiftRecording.end,
                    channel.underParentalControl,
                    "TIMESHIFT_RECORDING",
                    null,
                    ProgramUtils.isCurrentProgram(programDetails),
                    true,
                    null,
                    true,
                    channel.id,
                    channel.uid,
                    timeshiftRecording.programId,
                    false,
                    baseUrl,
                    null,
                    true,
                    null,
                    programDetails,
                    true,
                    false
                )
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    // The program id is passed to the session manager before the player opens, and
                    // only when it is non-null.
                    playerData.programID?.let { mediaSessionManager.notifyProgramId(it) }
                    view.showPlayer(playerData)
                }
                null
            } catch (e: Exception) {
                // Exceptions from the provider, from NoDataException or from the main-dispatcher
                // block all end up here.
                e
            }
            // A non-null error means building or opening the player failed, and it is shown on the
            // main dispatcher.
            error?.let {
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    logger.showError(it)
                }
            }
        }
    }

    /**
     * The playback callbacks do nothing in this presenter.
     */
    override fun onPlaybackPaused() {}

    override fun onPlaybackResumed() {}

    override fun onPlaybackCompleted() {}

    override fun onPlaybackProgress(percentage: Float, time: String?) {}

    /**
     * Back and close both just close the view.
     */
    override fun onBackClicked() {
        view.close()
    }

    override fun onCloseClicked() {
        view.close()
    }

    override fun onChannelInfoClicked() {
        // Does nothing when no channel has been bound.
        this.channel?.let {
            view.onChannelSelected(it)
        }
    }

}
