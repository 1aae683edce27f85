/*
 * Renders a TV guide list whose ContentItems are loading placeholders, date headers or programme
 * rows. getItemViewType puts each item into one of three view types, and getLayoutResId maps that
 * type to a layout. createViewHolder builds a sub-component for each new row and hands its
 * presenter, parental-lock manager and translation manager to the row's TvGuideHoldingLayout.
 * bindViewHolder then fills the row: programmes get start time, title, progress, lock state and a
 * play button, date rows get a formatted date, and other non-loading rows show a no-data view. A
 * final step sets the separator for every row type.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.peotv.peotvgo.R
import javax.inject.Provider
import mobile.fenlebex.ui.baselivetv.livetv.tvguide.adapter.TvGuideHoldingLayout
import unnamed.TvGuidePresenter.ContentItem
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.ProgramUtils
import tv.fenlebex.base.utils.TimeUtils
import tv.fenlebex.base.utils.ZonedDateTimeUtils

internal class TvGuideAdapter(context: Context,
                              private val subComponentBuilderProvider: Provider<TvGuideSubComponentFactory>,
                              private val themeHelper: WidgetThemer) : ThemedRecyclerAdapter<Any?, ThemedViewHolder>(context, themeHelper) {
	override fun getTagIds(): List<Int> =
		 listOf(R.string.color_text_secondary_tag,
				R.string.icon_lock_tag,
				R.string.icon_guide_play_small_tag,
				R.string.color_primary_tag,
				R.string.color_separator_tag)

	/**
	 * The id is the position itself, so an id follows the slot in the list and not the programme
	 * shown there.
	 */
	override fun getItemId(position: Int): Long {
		return position.toLong()
	}

	/**
	 * Loading takes precedence over dates: an item with isLoadingView true and a pastDate set is
	 * type 2. With no loading flag, both dates null gives 0, and any date gives 1.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = items[position] as ContentItem
		return if (item.isLoadingView) ITEM_VIEW_TYPE_LOADING_VIEW else if (item.pastDate == null && item.futureDate == null) ITEM_VIEW_TYPE_DEFAULT else ITEM_VIEW_TYPE_DATE
	}

	@LayoutRes
	override fun getLayoutResId(viewType: Int): Int {
		// Type 0, and any type not listed below, uses the programme row layout.
		var layoutId = R.layout.item_tv_guide
		when (viewType) {
			ITEM_VIEW_TYPE_LOADING_VIEW -> layoutId = R.layout.item_tv_guide_loading
			ITEM_VIEW_TYPE_DATE -> layoutId = R.layout.item_tv_guide_date
		}
		return layoutId
	}

	override fun createViewHolder(v: View, viewType: Int): ThemedViewHolder {
		val tvGuideHoldingLayout = v as TvGuideHoldingLayout

		// build() runs once for every row created, and its results are wired into that row's
		// layout before the holder exists.
		val subComponent = subComponentBuilderProvider.get().build()
		tvGuideHoldingLayout.presenter = subComponent.presenter()
		tvGuideHoldingLayout.parentalLockedManager = subComponent.parentalLockedManager()
		tvGuideHoldingLayout.translationManager = subComponent.translationManager()
		// The lock title is localized once, when the row is created, and kept as tagText; each
		// bind copies it into the parental_lock_title view.
		val parentalLockText = tvGuideHoldingLayout.translationManager.localize("parental_lock_title")
		tvGuideHoldingLayout.tagText = parentalLockText

		return TvGuideViewHolder(themedItems, tvGuideHoldingLayout, themeHelper)
	}

	public override fun bindViewHolder(holder: ThemedViewHolder,
	                                     item: Any?,
	                                     position: Int) {
		val viewHolder = holder as TvGuideViewHolder
		val uiShowItem = (item as ContentItem).uiShowItem
		val pastDate = item.pastDate
		val futureDate = item.futureDate
		var animateIndicatorBy: Float
		// Used at the end to mark the last row's separator INVISIBLE.
		val isTheLastItem = position == items.size - 1
		val tvGuideLayoutInner = viewHolder.tvGuideLayout

		// The null checks allow for layouts that lack this view.
		val lockedTitle = tvGuideLayoutInner.findCachedView<TextView>(R.id.parental_lock_title)
		if (lockedTitle != null) {
			lockedTitle.text = tvGuideLayoutInner.tagText
		}
		// Branch order matters: a show wins even if dates are set, dates are used only without a
		// show, and a loading row with neither falls through so that only the separator changes.
		if (uiShowItem != null) {
			val noDataView = tvGuideLayoutInner.findCachedView<TextView>(R.id.noDataView)
			if (noDataView != null) {
				noDataView.visibility = View.GONE
			}
			// Only the programme airing now gets a progress value, computed from its airTime and
			// the minutes passed since startTime; every other programme gets 0.
			if (ProgramUtils.isCurrentProgram(uiShowItem)) {
				val programDuration = uiShowItem.airTime.toLong()
				val programTimePassed = TimeUtils.getTimePassedInMinutes(uiShowItem.startTime)
				animateIndicatorBy = TimeUtils.calcProgressBarWidth(programDuration, programTimePassed)
			} else {
				animateIndicatorBy = 0f
			}
			// The layout keeps the bound item.
			tvGuideLayoutInner.eventItem = item
			val show = item.uiShowItem
			if (show != null) {
				val tvGuideItemContainer = tvGuideLayoutInner.findCachedView<LinearLayout>(R.id.itemContainer)
				val tvGuideShowStartTime = tvGuideLayoutInner.findCachedView<TextView>(R.id.showStartTime)
				val tvGuideShowName = tvGuideLayoutInner.findCachedView<TextView>(R.id.showName)
				val progressBar = tvGuideLayoutInner.findCachedView<ProgressBar>(R.id.currentProgramProgress)
				val separatorLine = tvGuideLayoutInner.findCachedView<View>(R.id.separatorLine)
				val contentId = show.id
				val uiTitle = show.title
				val time = show.startTime
				// startTime is in milliseconds and is shown as a clock time.
				val timeText = DateFormatter.formatTime(ZonedDateTimeUtils.getDateTimeFromMills(time))
				val underParentalControl = show.underParentalControl

				tvGuideItemContainer.contentDescription = contentId

				tvGuideShowStartTime.text = timeText

				// The current programme shows its progress bar in place of the separator; other
				// programmes hide the bar and drop the separator only for the day's last item.
				if (ProgramUtils.isCurrentProgram(show)) {
					progressBar.progress = animateIndicatorBy.toInt()
					progressBar.visibility = View.VISIBLE
					separatorLine.visibility = View.GONE
				} else {
					progressBar.visibility = View.GONE
					if (item.isLastItemOfDay) {
						separatorLine.visibility = View.GONE
					} else {
						separatorLine.visibility = View.VISIBLE
					}
				}

				tvGuideShowName.text = uiTitle
				val present = tvGuideLayoutInner.parentalLockedManager
				// The lock applies only when parental lock is enabled and the show is under
				// parental control; then the title and play button are hidden and the lock title
				// and icon are shown.
				if (present.isParentalLockEnabled() && underParentalControl) {
					tvGuideShowName.visibility = View.GONE
					if (lockedTitle != null) {
						lockedTitle.visibility = View.VISIBLE
					}
					tvGuideLayoutInner.findCachedView<ImageView>(R.id.lockedIcon).visibility = View.VISIBLE
					tvGuideLayoutInner.findCachedView<ImageButton>(R.id.playContentBtn).visibility = View.GONE
				} else {
					tvGuideShowName.visibility = View.VISIBLE
					if (lockedTitle != null) {
						lockedTitle.visibility = View.GONE
					}
					tvGuideLayoutInner.findCachedView<ImageView>(R.id.lockedIcon).visibility = View.GONE
					tvGuideLayoutInner.findCachedView<ImageButton>(R.id.playContentBtn).visibility = View.VISIBLE
					// The listener is cleared for shows that are not time-shiftable, so a recycled
					// row cannot keep the click handler of a previously bound show.
					if (show.timeShiftable) {
						tvGuideLayoutInner.findCachedView<ImageButton>(R.id.playContentBtn).visibility = View.VISIBLE
						tvGuideLayoutInner.findCachedView<ImageButton>(R.id.playContentBtn).setOnClickListener(TvGuideShowClickListener(tvGuideLayoutInner, show))
					} else {
						tvGuideLayoutInner.findCachedView<ImageButton>(R.id.playContentBtn).visibility = View.GONE
						tvGuideLayoutInner.findCachedView<ImageButton>(R.id.playContentBtn).setOnClickListener(null)
					}
				}

				// A selected row marks its texts activated; an unselected row lets them take the
				// container's state instead.
				tvGuideShowStartTime.isActivated = item.isSelected
				tvGuideShowStartTime.isDuplicateParentStateEnabled = !item.isSelected
				tvGuideShowName.isActivated = item.isSelected
				lockedTitle.isActivated = item.isSelected
				lockedTitle.isDuplicateParentStateEnabled = !item.isSelected
				tvGuideShowName.isDuplicateParentStateEnabled = !item.isSelected
				// An empty title hides the whole row container.
				if (uiTitle.isEmpty()) {
					tvGuideItemContainer.visibility = View.GONE
				} else {
					tvGuideItemContainer.visibility = View.VISIBLE
				}
			}
		} else if (pastDate != null || futureDate != null) {
			// pastDate is used when both dates are set, formatted as day, short month and year.
			val dateMillis = pastDate ?: futureDate
			if (dateMillis != null) {
				val date = tvGuideLayoutInner.findCachedView<TextView>(R.id.date)
				if (date != null) {
					val formattedDate = DateFormatter.formatDate(dateMillis, "dd MMM yyyy")
					date.text = formattedDate
				}
			}
		} else if (!item.isLoadingView) {
			// Recycled views may still hold a programme's contents, so every text is blanked and
			// each lock, progress and play view is hidden before the no-data view is shown.
			val tvGuideShowStartTime = tvGuideLayoutInner.findCachedView<TextView>(R.id.showStartTime)
			val tvGuideShowName = tvGuideLayoutInner.findCachedView<TextView>(R.id.showName)
			val noDataView = tvGuideLayoutInner.findCachedView<TextView>(R.id.noDataView)
			val progressBar = tvGuideLayoutInner.findCachedView<ProgressBar>(R.id.currentProgramProgress)
			val playImageButton = tvGuideLayoutInner.findCachedView<ImageButton>(R.id.playContentBtn)
			if (tvGuideShowStartTime != null) {
				tvGuideShowStartTime.text = ""
			}
			if (tvGuideShowName != null) {
				tvGuideShowName.text = ""
			}
			if (lockedTitle != null) {
				lockedTitle.visibility = View.GONE
			}
			val lockedIcon = tvGuideLayoutInner.findCachedView<ImageView>(R.id.lockedIcon)
			if (lockedIcon != null) {
				lockedIcon.visibility = View.GONE
			}
			if (noDataView != null) {
				noDataView.visibility = View.VISIBLE
			}
			if (progressBar != null) {
				progressBar.visibility = View.GONE
			}
			if (playImageButton != null) {
				playImageButton.visibility = View.GONE
			}
		}
		// This runs last for every row type. Programme rows keep the separator visibility chosen
		// above, and only the final row in the list keeps it INVISIBLE.
		val separatorLine = tvGuideLayoutInner.findCachedView<View>(R.id.separatorLine)
		if (separatorLine != null) {
			if (isTheLastItem) {
				separatorLine.visibility = View.INVISIBLE
			} else if (uiShowItem == null) {
				separatorLine.visibility = View.VISIBLE
			}
		}
	}

	internal class TvGuideViewHolder(themedItems: Map<String, ListItemWidgetAttributes>,
	                                 containerView: TvGuideHoldingLayout,
	                                 themeHelper: WidgetThemer) : ThemedViewHolder(containerView, themedItems, themeHelper) {
		/**
		 * The holder exposes the row's layout with its own type, so bindViewHolder can reach its
		 * cached views and managers.
		 */
		val tvGuideLayout: TvGuideHoldingLayout = containerView
	}

	companion object {

		/**
		 * These values connect getItemViewType to getLayoutResId, so each must stay distinct.
		 */
		private val ITEM_VIEW_TYPE_LOADING_VIEW = 2
		private val ITEM_VIEW_TYPE_DATE = 1
		private val ITEM_VIEW_TYPE_DEFAULT = 0
	}
}
