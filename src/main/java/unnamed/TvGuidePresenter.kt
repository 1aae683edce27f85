/*
 * Builds one channel's guide in programItems a day at a time and keeps the view in step.
 * loadChannel picks the first day and starts loadDay, which runs GetProgramsForChannelCoroutine on
 * the IO dispatcher. loadNextPage and loadPreviousPage add a day header and that day's programs at
 * either end, moving lastDay or firstDay, within the EPG's day offset. Lookups run on IO, list
 * changes run back on the main dispatcher, and then markDayBoundaries and the view's notify calls
 * redraw the rows. Program plays build UiPlayerData for a timeshift recording.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import dagger.Subcomponent
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiMediaData
import tv.fenlebex.base.model.UiMediaResourceData
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiShowItem
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.ProgramUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils.millis
import tv.fenlebex.libs.api.info.ChannelInfoProvider

/** View of one channel's TV guide (TvGuideFragment). */
interface TvGuideView : ProgressView {
    /**
     * Every coroutine this presenter launches runs in this scope.
     */
    fun getPlayerState(): LifecycleCoroutineScope
    fun onReloadGuide()
    fun scrollNearby(newSize: Int)
    fun setGuideItems(tvGuideItems: List<TvGuidePresenter.ContentItem>)
    fun refreshProgramItem(positionOfLiveTvProgram: Int)
    fun setCurrentDate(dateS: String)
    fun onChannelClick(uiMobileChannel: UiMobileChannel)
    /**
     * onShowClicked checks this only for programs that have not started yet.
     */
    fun clickEventsDisabled(): Boolean
    fun notifyGuideChanged()
    fun onContentTypeChanged(contentType: String)
    fun onItemsLoaded(items: MutableList<TvGuidePresenter.ContentItem>)
    fun playTimeShift(uiPlayerData: UiPlayerData, showAd: Boolean)
    fun showParentalLockDialog()
    fun putString(pinDialogType: String, pin: String)
    fun onLoadComplete()
    fun showEmptyView()
    fun scrollLayoutTo(position: Int)
    fun scrollToLiveProgram(newSize: Int)
    fun setDateAndChannel(dateS: String, channelNameS: String)
}

/** What a guide row (TvGuideHoldingLayout) takes from the guide's graph. */
@Subcomponent
interface TvGuideItemComponent {
    fun presenter(): TvGuidePresenter
    fun parentalLockedManager(): ParentalLockManager
    fun translationManager(): Localizer

    @Subcomponent.Builder
    interface Builder {
        fun build(): TvGuideItemComponent
    }
}

/**
 * The same type as the row subcomponent's Builder, under a factory name.
 */
typealias TvGuideSubComponentFactory = TvGuideItemComponent.Builder

/**
 * Programs of one channel, a day at a time: the day of the played program (or today) first, then
 * earlier and later days as the list scrolls to its ends, up to the EPG's day offset.
 */
@FragmentScope
class TvGuidePresenter @Inject constructor(
    val view: TvGuideView,
    private val channelInfoProvider: ChannelInfoProvider,
    private val parentalLockedManager: ParentalLockManager,
    val errorMessageHandler: ErrorMessageHandler,
    val coroutineContextProvider: DispatcherProvider
) {
    /** A program row, a day header (pastDate or futureDate, the day's start) or the loading row. */
    data class ContentItem(val isLoadingView: Boolean, val uiShowItem: UiShowItem?, val pastDate: Long?, val futureDate: Long?,
                           var isLastItemOfDay: Boolean, var isSelected: Boolean)

    /**
     * Rows in display order, earliest day first. loadPage puts a header plus that day's programs
     * at the end or the front, and this same list object goes to the view.
     */
    val programItems = mutableListOf<ContentItem>()
    /** Start of the day first loaded. */
    var currentDate: ZonedDateTime = dayStart(ZonedDateTimeUtils.getCurrentDateTime())
    var channelPlayerData: UiPlayerData? = null
    /**
     * Set by onShowItemSelected just before timeshift playback is requested.
     */
    var lastPlayedData: UiPlayerData? = null
    private var channel: UiMobileChannel? = null
    /**
     * Carried into every UiPlayerData that onShowItemSelected builds.
     */
    private var baseUrl = ""
    /**
     * firstDay and lastDay are the oldest and newest loaded days. loadDay resets both to
     * currentDate, and each page moves one of them by a day.
     */
    private var firstDay = currentDate
    private var lastDay = currentDate
    /**
     * Fetched by the first page load and cached here; null until then.
     */
    private var maxDaysOffset: Int? = null
    private var job: Job? = null
    private var refreshJob: Job? = null

    /**
     * The first day is the start of the day of the player data's startTime when one is given, else
     * of today, so a program at 23:30 opens its own day. A null channel shows the empty view and
     * is still stored, so reloads then do nothing and pages only report onLoadComplete.
     */
    fun loadChannel(uiMobileChannel: UiMobileChannel?, uiPlayerData: UiPlayerData?, baseUrl: String, fromStart: Boolean) {
        channel = uiMobileChannel
        channelPlayerData = uiPlayerData
        this.baseUrl = baseUrl
        currentDate = dayStart(uiPlayerData?.let { ZonedDateTimeUtils.getDateTimeFromMills(it.startTime) } ?: ZonedDateTimeUtils.getCurrentDateTime())
        view.setDateAndChannel(formatDay(currentDate), uiMobileChannel?.name ?: "")
        if (uiMobileChannel == null) view.showEmptyView() else loadDay(uiMobileChannel, fromStart)
    }

    /**
     * Reloads from the start of the day (fromStart true); does nothing while no channel is stored.
     */
    fun reloadCurrentDay() {
        channel?.let { loadDay(it, true) }
    }

    fun refresh() = reloadCurrentDay()

    fun loadMore() = loadNextPage()

    /**
     * Narrowing the range to currentDate before loading makes later pages grow from that day
     * again.
     */
    private fun loadDay(uiMobileChannel: UiMobileChannel, fromStart: Boolean) {
        firstDay = currentDate
        lastDay = currentDate
        view.showLoading(true)
        // Only the newest day load is tracked in job, so the previous one is cancelled first.
        job?.cancel()
        job = view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) {
            GetProgramsForChannelCoroutine(this@TvGuidePresenter, uiMobileChannel, currentDate, fromStart).invokeSuspend()
        }
    }

    /** Programs of the day of time; those already started learn whether they can be replayed. */
    fun loadPrograms(channelId: String, time: ZonedDateTime): List<UiShowItem> {
        // Programs whose startTime is at or before now are replaced by what isProgramTimeshiftable
        // returns, which carries the replay flag; future programs stay as they are. The provider
        // then sorts the result by start time.
        val now = System.currentTimeMillis()
        return channelInfoProvider.sortProgramListByStartTime(channelInfoProvider.getProgramsForChannel(channelId, time)
            .map { if (it.startTime <= now) channelInfoProvider.isProgramTimeshiftable(it) else it })
    }

    /**
     * Each program becomes a plain row: not loading, no day dates, not last of its day, not
     * selected.
     */
    fun wrapItems(programs: List<UiShowItem>): MutableList<ContentItem> =
        programs.mapTo(mutableListOf()) { ContentItem(false, it, null, null, false, false) }

    /** Index of the program airing at dateTime, or null. */
    fun findCurrentItemIndex(items: List<ContentItem>, dateTime: ZonedDateTime): Int? {
        // A program covers startTime up to but not including endTime. With rows 10:00–11:00 and
        // 11:00–12:00, the time 11:00 gives the second row. Header rows have no program and never
        // match, and no match gives null instead of -1.
        val time = dateTime.millis()
        return items.indexOfFirst { item -> item.uiShowItem?.let { it.startTime <= time && time < it.endTime } == true }.takeIf { it >= 0 }
    }

    /** A program is the last of its day when a day header or the end of the list follows it. */
    fun markDayBoundaries(items: MutableList<ContentItem>) {
        // For rows [header A, p1, p2, header B, p3], p2 and p3 are last of their day and p1 is
        // not. Headers are never marked, since they have no program.
        items.forEachIndexed { index, item ->
            val next = items.getOrNull(index + 1)
            item.isLastItemOfDay = item.uiShowItem != null && (next == null || next.pastDate != null || next.futureDate != null)
        }
        view.setGuideItems(items)
    }

    fun markSelectedProgram(programId: String) {
        // Every row is rewritten: the matching program becomes selected and all others, headers
        // included, are cleared, so an unknown id clears all.
        programItems.forEach { it.isSelected = it.uiShowItem?.id == programId }
        view.notifyGuideChanged()
    }

    /** Marks the played program, with its replay flag looked up again. */
    fun fetchRecording(uiMobileChannel: UiMobileChannel, programId: String) {
        // The lookup runs on IO, and the row update runs on main. The replay flag is written to
        // any row with that id, but selection follows only if the stored channel is still
        // uiMobileChannel.
        view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) {
            try {
                val timeshiftable = channelInfoProvider.isProgramTimeshiftAble(programId)
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    programItems.firstOrNull { it.uiShowItem?.id == programId }?.uiShowItem?.timeShiftable = timeshiftable
                    if (channel?.id == uiMobileChannel.id) markSelectedProgram(programId)
                }
            } catch (e: Exception) {
                // A failure is only printed, and the rows stay as they were.
                errorMessageHandler.printStackTrace(e)
            }
        }
    }

    /** Redraws the airing program's row (its progress) every minute. */
    fun scheduleRefresh() {
        refreshJob?.cancel()
        // The earlier loop is cancelled first, so one refresh loop runs at a time. Each pass waits
        // a full minute before redrawing.
        refreshJob = view.getPlayerState().launch(coroutineContextProvider.getMainDispatcher()) {
            while (isActive) {
                delay(60_000)
                findCurrentItemIndex(programItems, ZonedDateTimeUtils.getCurrentDateTime())?.let {
                    view.refreshProgramItem(it - 1)
                    view.refreshProgramItem(it)
                }
            }
        }
    }

    /**
     * The next page is the day after lastDay; the previous page is the day before firstDay.
     */
    fun loadNextPage() = loadPage(lastDay.plusDays(1), true)

    fun loadPreviousPage() = loadPage(firstDay.minusDays(1), false)

    /** Adds a day after (or before) the loaded ones, with its header; nothing beyond the EPG's range. */
    private fun loadPage(day: ZonedDateTime, next: Boolean) {
        // Without a channel, the view is only told that loading is complete.
        val uiMobileChannel = channel ?: return view.onLoadComplete()
        view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) {
            try {
                // The offset is fetched with blockingGet on the IO dispatcher, and only when
                // nothing is cached yet.
                val maxDays = maxDaysOffset ?: channelInfoProvider.getEpgMaxDaysOffset().blockingGet().also { maxDaysOffset = it }
                val today = dayStart(ZonedDateTimeUtils.getCurrentDateTime())
                // With maxDays 7, today and the seven days on either side load, while the eighth
                // is refused. The NoDataException lands in the catch below.
                if (day.isAfter(today.plusDays(maxDays.toLong())) || day.isBefore(today.minusDays(maxDays.toLong()))) throw NoDataException()
                val items = wrapItems(loadPrograms(uiMobileChannel.id, day))
                val dayMillis = day.millis()
                // The header comes before the day's programs either way and holds the day's start
                // in millis: futureDate for a later day, pastDate for an earlier one.
                items.add(0, if (next) ContentItem(false, null, null, dayMillis, false, false) else ContentItem(false, null, dayMillis, null, false, false))
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    // The range and the list change together on main. Prepending shifts every
                    // existing index by items.size, and afterwards the view gets the new size
                    // through scrollNearby.
                    if (next) {
                        lastDay = day
                        programItems.addAll(items)
                    } else {
                        firstDay = day
                        programItems.addAll(0, items)
                    }
                    markDayBoundaries(programItems)
                    view.onItemsLoaded(programItems)
                    if (!next) view.scrollNearby(programItems.size)
                }
            } catch (e: Exception) {
                // Every failure, the range check included, ends the page with onLoadComplete and
                // no error message.
                withContext(coroutineContextProvider.getMainDispatcher()) { view.onLoadComplete() }
            }
        }
    }

    /** Shows the date of the first visible row. */
    fun updateFirstVisibleIndex(index: Int) {
        // An index outside the list does nothing. A program row gives its start time, a header
        // gives its day start, and a loading row leaves the shown date unchanged.
        val item = programItems.getOrNull(index) ?: return
        (item.uiShowItem?.startTime ?: item.pastDate ?: item.futureDate)?.let {
            view.setCurrentDate(formatDay(ZonedDateTimeUtils.getDateTimeFromMills(it)))
        }
    }

    /** A tapped row is selected and handed to the view with its channel. */
    fun onItemClicked(item: ContentItem) {
        // Headers and loading rows carry no program, so taps on them are ignored.
        val show = item.uiShowItem ?: return
        // Selection compares identity, so only this row object is selected, even if an equal row
        // exists.
        programItems.forEach { it.isSelected = it === item }
        view.notifyGuideChanged()
        // The view gets a copy of the channel carrying the tapped program; the stored channel is
        // unchanged.
        channel?.let { view.onChannelClick(it.copy(uiShowItem = show)) }
    }

    /** The play button of a row: a locked program asks for the PIN first. */
    fun onShowClicked(show: UiShowItem) {
        // A program not yet started is dropped only while the view reports click events disabled;
        // started programs always go on.
        if (show.startTime > System.currentTimeMillis() && view.clickEventsDisabled()) return
        // The PIN is asked for only when the lock is on and the program is under parental control.
        if (parentalLockedManager.isParentalLockEnabled() && show.underParentalControl) view.showParentalLockDialog()
        else onShowItemSelected(show)
    }

    /** Plays the program from its timeshift recording. */
    fun onShowItemSelected(show: UiShowItem) {
        // Nothing happens while no channel is stored.
        val uiMobileChannel = channel ?: return
        view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) {
            try {
                val recording = channelInfoProvider.getTimeshiftRecording(uiMobileChannel.id, show.id)
                // A recording without media resources is treated like any other failure and shows
                // an error.
                if (recording.mediaResources.isEmpty()) throw NoDataException()
                val media = UiMediaData(recording.id, recording.mediaResources.map {
                    // Each resource is copied field by field, with 0 as the first argument.
                    UiMediaResourceData(0, it.src, it.duration, it.protocol.name, it.profiles, it.offset, it.capabilities,
                        it.location, it.oTag, it.other, it.provider, it.signOauth)
                }, null, null)
                // The data is typed TIMESHIFT_RECORDING and carries baseUrl and the channel's
                // purchase status. Whether the program is airing comes from
                // ProgramUtils.isCurrentProgram.
                val playerData = UiPlayerData(listOf(media), recording.id, uiMobileChannel.name, recording.title, uiMobileChannel.name,
                    recording.title, show.coverImage, recording.start, 0L, recording.end, show.underParentalControl,
                    "TIMESHIFT_RECORDING", null, ProgramUtils.isCurrentProgram(show), true, null, true, uiMobileChannel.id,
                    uiMobileChannel.uid, recording.programId, false, baseUrl, null, true, uiMobileChannel.purchaseStatus, null, true, false)
                withContext(coroutineContextProvider.getMainDispatcher()) {
                    // Playback is requested with showAd false.
                    lastPlayedData = playerData
                    view.playTimeShift(playerData, false)
                }
            } catch (e: Exception) {
                withContext(coroutineContextProvider.getMainDispatcher()) { errorMessageHandler.showError(e) }
            }
        }
    }

    /**
     * Page loads, fetchRecording and playback lookups are not held in job or refreshJob, so only
     * the view's scope cancels them.
     */
    fun dispose() {
        job?.cancel()
        refreshJob?.cancel()
    }

    /**
     * Gives midnight of the same calendar date in the same zone, so 14:35 gives 00:00 of that day.
     * atStartOfDay with a zone gives the earliest valid time when a clock change skips midnight.
     */
    private fun dayStart(time: ZonedDateTime) = time.toLocalDate().atStartOfDay(time.zone)

    /**
     * Formats as a two-digit day, the short month name and a four-digit year.
     */
    private fun formatDay(time: ZonedDateTime) = DateFormatter.formatDate(time.millis(), "dd MMM yyyy")
}
