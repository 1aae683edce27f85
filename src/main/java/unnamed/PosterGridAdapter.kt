/*
 * Binds a grid of poster items (plain, bookmarked and recordings) into themed RecyclerView rows.
 * The adapter picks a layout from the view type and builds one PosterViewHolder that looks up each
 * child view by id. On every bind it fills the poster image, recording date and selection state,
 * bookmark timeline, parental lock overlay and title visibility. Poster clicks and long clicks,
 * and title clicks on bookmarked rows, go to the SubcategoryItemListener with the bound item.
 * Every child lookup is nullable, so one holder type serves all layouts and absent views are
 * skipped.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiRecording
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.DateFormatter
import tv.fenlebex.base.utils.ZonedDateTimeUtils

class PosterGridAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val baseUrl: String,
    private val isShowingPosterTitles: Boolean,
    private val parentalLockedManager: ParentalLockManager,
    private val onGridPosterClickListener: SubcategoryItemListener,
    private val themeHelper: WidgetThemer,
    private val translationManager: Localizer

) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    companion object {}

    /**
     * Types 0 and 1 share the poster layout and 2 uses the recording layout. Any other value falls
     * back to the category inner layout, which getItemViewType here never returns.
     */
    override fun getLayoutResId(viewType: Int): Int =
        when (viewType) {
            0 -> R.layout.item_poster_grid
            1 -> R.layout.item_poster_grid
            2 -> R.layout.item_recording
            else -> R.layout.item_vod_category_inner
        }

    /**
     * Every item is cast to UiTVodSubcategoryInnerItem before the recording check, so any other
     * item type throws ClassCastException. Because the bookmark test runs first, a bookmarked
     * recording gets type 1 and the poster layout, not type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (items[position] as UiTVodSubcategoryInnerItem).uiBookmarkData != null -> 1
            items[position] is UiRecording -> 2
            else -> 0
        }
    }

    /**
     * One holder class serves every view type; a layout lacking a child leaves that field null.
     */
    override fun createViewHolder(v: View, viewType: Int) =
        PosterViewHolder(
            themedItems,
            v,
            imageLoader,
            context,
            baseUrl,
            isShowingPosterTitles,
            parentalLockedManager,
            onGridPosterClickListener,
            translationManager = translationManager,
            themeHelper = themeHelper
        )

    /**
     * Holders are reused, so the timeline, title listener, lock overlay, title and shadow are set
     * in both branches each bind. This keeps a recycled row from carrying the previous item's
     * state. The selection overlay is touched only for recordings.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val holder = viewHolder as PosterViewHolder
        val posterItem = item as UiTVodSubcategoryInnerItem

        val isRecording = posterItem is UiRecording
        // Recordings use a landscape placeholder while other posters use the portrait one.
        val placeholderUiElementTag =
            if (isRecording) "icon-missing-poster-landscape" else "icon-missing-poster"

        with(holder) {
            posterView?.let {
                // The image load is posted to the view's message queue rather than run during the
                // bind.
                it.post(
                    PosterImageTask(
                        imageLoader = imageLoader,
                        image = posterItem.image,
                        placeholder = themeHelper.getThemeDrawable(placeholderUiElementTag),
                        imageView = it
                    )
                )
            }

            playButton?.let { playBtn -> themeHelper.applyTheme(playBtn, "icon-play-vod") }

            if (isRecording) {

                with(posterItem as UiRecording) {

                    holder.channelName?.text = this.channelName

                    // start and end are millisecond timestamps converted to date-times for
                    // formatting.
                    val startTime = ZonedDateTimeUtils.getDateTimeFromMills(start)
                    val endTime = ZonedDateTimeUtils.getDateTimeFromMills(end)

                    val date = DateFormatter.formatDate(with(ZonedDateTimeUtils) { startTime.millis() }, "dd MMM yyyy")
                    val startTimeText = DateFormatter.formatTime(startTime)
                    val endTimeText = DateFormatter.formatTime(endTime)

                    // Shows the date, a pipe, then start and end times joined by a dash.
                    dateTimeText?.text = "$date | $startTimeText-$endTimeText"

                    // In selection mode the overlay is shown, and its icon reflects whether this
                    // recording is selected.
                    if (isInStateForSelection) {
                        selectionOverlay?.let {
                            it.visibility = View.VISIBLE
                            it.requestLayout()
                        }

                        selectionCheckIcon?.let { icon ->
                            val iconTheme =
                                if (isSelected) "icon-item-checked" else "icon-item-unchecked"

                            themeHelper.applyTheme(icon, iconTheme)
                        }

                    } else {
                        // Outside selection mode the overlay is hidden again for a reused
                        // recording row.
                        selectionOverlay?.let {
                            it.visibility = View.GONE
                            it.requestLayout()
                        }
                    }
                }
            }

            // Clicks are ignored while the holder has no adapter position, for example during
            // removal. The listener gets the item captured at bind time, not one looked up by
            // position.
            posterView?.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val clickedPosition: Int = adapterPosition
                    onGridPosterClickListener.onItemClick(posterItem)
                }
            }

            // Returns true only when the long click was forwarded, so the event counts as consumed
            // just in that case.
            posterView?.setOnLongClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val clickedPosition: Int = adapterPosition
                    onGridPosterClickListener.onItemLongClick(posterItem)
                    true
                } else {
                    false
                }
            }

            val uiBookmark = posterItem.uiBookmarkData
            val duration = posterItem.duration

            // The timeline needs both a bookmark and a duration, and its max is the duration. The
            // offset is multiplied by 1000, so an offset of 90 sets progress 90000 against that
            // max.
            if (uiBookmark != null && duration != null) {
                timelineBar?.visibility = View.VISIBLE
                timelineBar?.max = duration
                timelineBar?.let {
                    updateTimelineProgress(
                        it,
                        offset = uiBookmark.offset.times(1000),
                        progress = 0f
                    )
                }
                // Only bookmarked rows make the title clickable, reporting it as a focus event.
                titleView?.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        onGridPosterClickListener.onItemFocus(posterItem)
                    }
                }
            } else {
                timelineBar?.visibility = View.GONE
                // Clearing the listener stops a recycled row from keeping a previous item's title
                // click.
                titleView?.setOnClickListener(null)
            }

            titleView?.text = posterItem.name

            // The lock labels are set on every bind whether or not the item is locked.
            holder.itemView.findViewById<TextView?>(R.id.lockText)?.text = translationManager.localize("parental_lock_poster")
            holder.itemView.findViewById<TextView?>(R.id.unlockText)?.text = translationManager.localize("parental_lock_unlock_button")

            // The overlay applies only when the global parental lock is on and the item itself is
            // flagged.
            val isUnderParentalLock = parentalLockedManager.isParentalLockEnabled() && posterItem.underParentalControl

            if (isUnderParentalLock) {
                parentalLockView?.visibility = View.VISIBLE
                unlockText?.text = translationManager.localize("parental_lock_unlock_button")
                lockText?.text = translationManager.localize("parental_lock_poster")
            } else {
                parentalLockView?.visibility = View.GONE
            }

            // INVISIBLE keeps the title's space in the layout, so locked or title-less rows keep
            // the same height.
            titleView?.visibility = if (isUnderParentalLock || !showPosterTitles)
                View.INVISIBLE else View.VISIBLE

            // The bottom shadow shows only on unlocked recordings.
            shadowBottom?.visibility = if (isUnderParentalLock || !isRecording)
                View.GONE else View.VISIBLE

        }

    }

    /** Sets the bookmark position (ms) on the timeline, plus a fraction of its length. */
    private fun updateTimelineProgress(timeline: ProgressBar, offset: Long, progress: Float) {
        // For example, with max 1000, offset 200 and progress 0.5 the bar shows 200 + 500 = 700.
        // Callers here pass 0f, so the bar shows the offset alone.
        timeline.progress = (offset + (progress * timeline.max).toLong()).toInt()
    }

    /**
     * Theme tag string ids this adapter declares to its themed base class.
     */
    override fun getTagIds() = listOf(
        R.string.icon_missing_poster_tag
        , R.string.color_text_primary_tag
        , R.string.color_text_secondary_tag
        , R.string.icon_lock_tag
        , R.string.color_primary_tag
        , R.string.icon_program_details_play_tag
        , R.string.icon_item_checked
        , R.string.icon_item_unchecked
        , R.string.icon_play_vod_tag
        , R.string.icon_play_vod_tag_secondary
        , R.string.icon_play_background_tag
        , R.string.icon_lock_inactive_tag
    )

    /**
     * Looks up each child once at construction, and any id not present in the inflated layout
     * gives null. context and baseUrl are accepted but not stored.
     */
    open class PosterViewHolder(
        themedItems: Map<String, ListItemWidgetAttributes>,
        itemView: View,
        val imageLoader: ImageLoader,
        context: Context,
        baseUrl: String,
        val showPosterTitles: Boolean,
        val parentalLockedManager: ParentalLockManager,
        val onGridPosterClickListener: SubcategoryItemListener
        , val translationManager: Localizer
        , val themeHelper: WidgetThemer
    ) : ThemedViewHolder(itemView, themedItems, themeHelper)  {

        val titleView = itemView.findViewById<TextView?>(R.id.showName)
        val posterView: ImageView? = itemView.findViewById(R.id.showImage)
        val parentalLockView: View? = itemView.findViewById(R.id.parentalLockView)
        val unlockText: TextView? = itemView.findViewById(R.id.unlockText)
        val lockText: TextView? = itemView.findViewById(R.id.lockText)
        val timelineBar: ProgressBar? = itemView.findViewById(R.id.timeline)
        val shadowBottom: ImageView? = itemView.findViewById(R.id.shadowBottom)
        val playButton: ImageView? = itemView.findViewById(R.id.playContentBtn)
        val selectionCheckIcon: ImageView? =
            itemView.findViewById(R.id.selectionOverlayCheckIcon)
        val selectionOverlay: Group? = itemView.findViewById(R.id.selectionOverlay)
        val channelName: TextView? = itemView.findViewById(R.id.channelName)
        val dateTimeText: TextView? = itemView.findViewById(R.id.showDateTimeAndDuration)

    }
}
