/*
 * Binds the posters of one category row into themed item views, with layout, view holder and theme
 * tags supplied to ThemedRecyclerAdapter. A poster counts as locked only when the parental lock
 * manager is enabled and the item itself is flagged. A locked poster shows the lock overlay and
 * the placeholder image, and its title is hidden. A poster with a bookmark and a positive duration
 * gets a progress bar.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

/**
 * Posters of one category row. Taps reach the row's touch listener; a locked poster shows the lock
 * texts instead of its image.
 */
class VodInnerAdapter(
    context: Context,
    private val isShowingPosterTitles: Boolean,
    private val imageLoader: ImageLoader,
    private val baseUrl: String,
    private val parentalLockedText: String,
    private val unlockText: String,
    private val parentalLockedManager: ParentalLockManager,
    private val tVodInnerItemOnClickListener: ItemClickListener,
    private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<UiTVodSubcategoryInnerItem, VodInnerAdapter.ViewHolder>(context, themeHelper) {

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_vod_category_inner

    override fun createViewHolder(view: View, viewType: Int) = ViewHolder(view, this)

    override fun bindViewHolder(holder: ViewHolder, item: UiTVodSubcategoryInnerItem, position: Int) {
        // A flagged item is shown normally while the parental lock is switched off.
        val locked = parentalLockedManager.isParentalLockEnabled() && item.underParentalControl
        // Both lock texts are set on every bind because views are recycled between locked and
        // unlocked items.
        holder.parentalLockView.visibility = if (locked) View.VISIBLE else View.GONE
        holder.lockText.text = parentalLockedText
        holder.unlockText.text = unlockText
        holder.titleView.text = item.name
        // INVISIBLE rather than GONE keeps the title's space in the layout when the title is
        // hidden.
        holder.titleView.visibility = if (isShowingPosterTitles && !locked) View.VISIBLE else View.INVISIBLE
        val bookmark = item.uiBookmarkData
        val duration = item.duration
        // The bar needs all three conditions; a null or zero duration hides it even when a
        // bookmark exists.
        if (bookmark != null && duration != null && duration > 0) {
            holder.timeline.max = duration
            // The duration is used as the maximum unchanged while the bookmark offset is scaled by
            // 1000, so an offset of 1.5 gives progress 1500.
            holder.timeline.progress = (bookmark.offset * 1000).toInt()
            holder.timeline.visibility = View.VISIBLE
        } else holder.timeline.visibility = View.GONE
        // One placeholder serves as the locked poster and as the fallback handed to the image
        // task.
        val placeholder = holder.getThemeDrawable("icon-missing-poster")
        // A locked poster never loads its image; an unlocked one posts the load to the poster
        // view's queue.
        if (locked) holder.posterView.setImageDrawable(placeholder)
        else holder.posterView.post(PosterImageTask(imageLoader, item.image, placeholder, holder.posterView))
    }

    /**
     * Theme tags this adapter resolves for its items.
     */
    override fun getTagIds(): List<Int> = listOf(
        R.string.icon_missing_poster_tag,
        R.string.color_text_primary_tag,
        R.string.icon_lock_tag
    )

    class ViewHolder(itemView: View, adapter: VodInnerAdapter) :
        ThemedViewHolder(itemView, adapter.themedItems, adapter.themeHelper) {
        val posterView: ImageView = itemView.findViewById(R.id.showImage)
        val titleView: TextView = itemView.findViewById(R.id.showName)
        val parentalLockView: View = itemView.findViewById(R.id.parentalLockView)
        val lockText: TextView = itemView.findViewById(R.id.lockText)
        val unlockText: TextView = itemView.findViewById(R.id.unlockText)
        val timeline: ProgressBar = itemView.findViewById(R.id.timeline)
    }
}
