/*
 * Loads one channel's programs off the main thread, then on the main dispatcher rebuilds the
 * presenter's program list, selects and scrolls to the program covering a chosen time, and
 * schedules a refresh. A leading item carrying the day-start millis is inserted before the list is
 * copied into programItems, so indices into programItems and wrappedItems stay aligned. The
 * selection time is now when fromStart is set, and otherwise the midpoint of the pending or last
 * played program. On failure the list is cleared: NoDataException shows the empty view, other
 * errors are printed, and loading is hidden either way.
 */
package unnamed

import java.time.ZonedDateTime
import kotlinx.coroutines.withContext
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.ZonedDateTimeUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils.millis

class GetProgramsForChannelCoroutine(
	private val presenter: TvGuidePresenter,
	private val channel: UiMobileChannel,
	private val time: ZonedDateTime,
	private val fromStart: Boolean
) {
	suspend fun invokeSuspend() {
		try {
			val programs = presenter.loadPrograms(channel.id, time)

			withContext(presenter.coroutineContextProvider.getMainDispatcher()) {

				if (programs.isNotEmpty()) {
					val wrappedItems = presenter.wrapItems(programs)

					val dayStartMillis = presenter.currentDate.millis()
					// Index 0 is this header, so a null search result selects the header rather
					// than a program.
					wrappedItems.add(0, TvGuidePresenter.ContentItem(false, null, dayStartMillis, null, false, false))
					presenter.programItems.clear()
					presenter.programItems.addAll(wrappedItems)

					val playerData = presenter.channelPlayerData ?: presenter.lastPlayedData
					val dateTime = when {
						fromStart -> ZonedDateTimeUtils.getCurrentDateTime()
						playerData != null -> {
							// Midpoint example: start 1000 and end 3000 give 2000, which lies
							// inside that program.
							ZonedDateTimeUtils.getDateTimeFromMills((playerData.startTime + playerData.endTime) / 2) ?: ZonedDateTimeUtils.getCurrentDateTime()
						}

						else -> ZonedDateTimeUtils.getCurrentDateTime()
					}
					// Consumed here, so a later load does not fall back to this position again.
					presenter.lastPlayedData = null

					val indexToSelect = presenter.findCurrentItemIndex(presenter.programItems, dateTime) ?: 0

					val contentItem = wrappedItems[indexToSelect]

					contentItem.isSelected = true

					// The scroll target is one row above the selection: index 3 scrolls to 2,
					// while 0 stays 0.
					val adjustedSelection = if (indexToSelect > 0) indexToSelect - 1 else indexToSelect

					presenter.markDayBoundaries(wrappedItems)

					presenter.view.scrollLayoutTo(adjustedSelection)
					presenter.view.showLoading(false)

					if (!fromStart) {

						presenter.channelPlayerData?.let { uiPlayerData ->

							uiPlayerData.programID?.let { programID ->

								presenter.fetchRecording(channel, programID)

								val date = DateFormatter.formatDate(uiPlayerData.startTime, "dd MMM yyyy")

								presenter.view.setCurrentDate(date)
							}
						}
						// Cleared here, so the markSelectedProgram call below can only run when
						// fromStart is true.
						presenter.channelPlayerData = null
					}

					presenter.scheduleRefresh()

					presenter.channelPlayerData?.programID?.let { id ->
						presenter.markSelectedProgram(id) // select program after data load
					}

				} else {
					presenter.view.showEmptyView()
				}
			}

		} catch (ex: Exception) {

			withContext(presenter.coroutineContextProvider.getMainDispatcher()) {
				presenter.programItems.clear()
				presenter.markDayBoundaries(presenter.programItems)

				if (ex is NoDataException) {
					presenter.view.showEmptyView()
				} else {
					presenter.errorMessageHandler.printStackTrace(ex)
				}

				presenter.view.showLoading(false)
			}
		}
	}
}
