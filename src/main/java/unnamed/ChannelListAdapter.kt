/*
 * Binds channel wrapper items into rows of a themed recycler list that share one row layout.
 * createViewHolder builds a ChannelViewHolder that looks up the row's views once and carries the
 * constructor's flags, loader and themer. bindViewHolder then fills that holder for each position
 * from the item's channel data. Row clicks and favorite-icon clicks both go through
 * ChannelItemClickListener, told apart by its first argument. Text colors and icons come from
 * theme tags, and getTagIds lists the tag ids these rows use.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.DimensUtils

class ChannelListAdapter(val context : Context,
                         val imageLoader: ImageLoader,
                         val baseUrl : String,
                         val showChannelNumbers : Boolean,
                         val clickListener : ChannelClickListener?,
                         val themeHelper: WidgetThemer,
                         val showFavoriteAndSeparator : Boolean) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_channel_list
    }

    override fun createViewHolder(itemView: View, viewType: Int): RecyclerView.ViewHolder {

        // The constructor's showFavoriteAndSeparator value is passed as the holder's
        // hideFavoriteIcon, so when it is true bindViewHolder hides the favorite icon.
        return ChannelViewHolder(themedItems, itemView,
                imageLoader, context,
                baseUrl,
                showChannelNumbers,
                clickListener,
                showFavoriteAndSeparator,
                themeHelper)

    }

    override fun bindViewHolder(baseViewHolder: RecyclerView.ViewHolder, item: Any, position: Int) {

        val viewHolder = baseViewHolder as ChannelViewHolder
        val itemChannel = item as UIChannelItemWrapper
        // Index of the last row: with 5 items it is 4, so only position 4 counts as last.
        val size = items.size - 1
        val isLastItem = position == size

        // Holders are reused across positions, so visibility and enabled state are reset on every
        // bind before the item-specific changes below.
        viewHolder.channelItemParentContainer.visibility = View.VISIBLE
        viewHolder.setChildrenEnabled(viewHolder.channelItemParentContainer, true)
        // the first argument selects which click action the listener runs
        viewHolder.channelItemContainer.setOnClickListener(ChannelItemClickListener(0, viewHolder, itemChannel))

        if (!viewHolder.showChannelNumbers) {
            viewHolder.channelNumber.visibility = View.GONE
        } else {
            viewHolder.channelItemContainer.contentDescription = itemChannel.uiMobileChannel.channelNumber.toString()
            viewHolder.channelNumber.visibility = View.VISIBLE
            viewHolder.channelNumber.text = itemChannel.uiMobileChannel.channelNumber.toString()
        }

        // purchaseStatus is held as a string, so it is compared with the enum constant's name. A
        // channel in another subscription keeps the heart's space but shows no heart, and no heart
        // click listener is set here.
        if(itemChannel.uiMobileChannel.purchaseStatus == PurchaseStatus.IN_OTHER_SUBSCRIPTION.name) {
            viewHolder.favoriteIcon.visibility = View.INVISIBLE
        } else {
            viewHolder.favoriteIcon.visibility = View.VISIBLE
            if (itemChannel.uiMobileChannel.favorite) {
                viewHolder.favoriteIcon.setImageDrawable(viewHolder.getThemeDrawable("icon-heart-full"))
            } else {
                viewHolder.favoriteIcon.setImageDrawable(viewHolder.getThemeDrawable("icon-heart"))
            }
            // Action 1 on the heart, versus 0 on the whole row, lets the listener tell a heart tap
            // from a row tap.
            viewHolder.favoriteIcon.setOnClickListener(ChannelItemClickListener(1, viewHolder, itemChannel))
        }

        viewHolder.channelName.text = itemChannel.uiMobileChannel.name
        // The selected channel's number and name use the primary text color and every other row
        // uses the secondary color. The color is reapplied on each bind, so a recycled holder does
        // not keep the old color.
        if(itemChannel.selected) {
            applyTheme(viewHolder.context, R.string.color_text_primary_tag, viewHolder.themeHelper, viewHolder.channelNumber)
            applyTheme(viewHolder.context, R.string.color_text_primary_tag, viewHolder.themeHelper, viewHolder.channelName)
        } else {
            applyTheme(viewHolder.context, R.string.color_text_secondary_tag, viewHolder.themeHelper, viewHolder.channelNumber)
            applyTheme(viewHolder.context, R.string.color_text_secondary_tag, viewHolder.themeHelper, viewHolder.channelName)
        }
        // A channel with an icon is loaded through the image loader at the holder's 35dp pixel
        // size, with the broken-icon drawable also passed in. A channel without an icon shows the
        // broken-icon drawable straight away.
        if(itemChannel.uiMobileChannel.icon != null) {
            viewHolder.imageLoader.postLoadImage(itemChannel.uiMobileChannel.icon, viewHolder.iconSizePx, viewHolder.getThemeDrawable("icon-broken"), viewHolder.channelIcon)
        } else {
            viewHolder.channelIcon.setImageDrawable(viewHolder.getThemeDrawable("icon-broken"))
        }

        if(viewHolder.hideFavoriteIcon) {
            viewHolder.separatorLine.visibility = View.GONE
            viewHolder.favoriteIcon.visibility = View.GONE
        }

        // The last row's separator is INVISIBLE, which keeps its space but draws nothing, while
        // every other row shows it.
        viewHolder.separatorLine.visibility = if(isLastItem) View.INVISIBLE else View.VISIBLE

    }

    /**
     * Tag string ids for both hearts, both text colors, the broken icon and the separator color.
     */
    override fun getTagIds(): MutableList<Int> {
        return mutableListOf(R.string.icon_heart_full_tag,
                R.string.icon_heart_tag,
                R.string.color_text_primary_tag, R.string.color_text_secondary_tag,
                R.string.icon_broken_tag, R.string.color_separator_tag)
    }

    /**
     * Caches the row's child views and the list-wide settings so bindViewHolder can read them
     * without further lookups.
     */
    class ChannelViewHolder(themedItems: MutableMap<String, ListItemWidgetAttributes>,
                            itemView: View,
                            val imageLoader : ImageLoader,
                            val context : Context,
                            baseUrl: String,
                            val showChannelNumbers : Boolean,
                            val clickListener : ChannelClickListener?,
                            val hideFavoriteIcon : Boolean,
                            val themeHelper : WidgetThemer) : ThemedViewHolder(itemView, themedItems, themeHelper) {

        val channelName: TextView = itemView.findViewById<View>(R.id.channelName) as TextView
        val channelIcon: ImageView = itemView.findViewById<View>(R.id.channelIcon) as ImageView
        val channelItemContainer: View = itemView.findViewById<View>(R.id.channelItemContainer)
        val channelItemParentContainer: ViewGroup = itemView.findViewById<View>(R.id.channelItemParentContainer) as ViewGroup
        val channelNumber: TextView = itemView.findViewById<View>(R.id.channelNumber) as TextView
        val favoriteIcon: ImageView = itemView.findViewById<View>(R.id.favoriteIcon) as ImageView
        val separatorLine : View = itemView.findViewById(R.id.separatorLine)
        /**
         * Computed once per holder by converting 35dp to pixels for this context.
         */
        val iconSizePx = DimensUtils.convertDpToPx(35, context)

        /**
         * Walks the view tree depth-first and sets isEnabled on every descendant; the group passed
         * in is itself left unchanged.
         */
        fun setChildrenEnabled(viewGroup: ViewGroup, state: Boolean) {
            val childCount = viewGroup.childCount

            for (i in 0 until childCount) {
                val child : View = viewGroup.getChildAt(i)
                child.isEnabled = state

                if (child is ViewGroup) {
                    setChildrenEnabled(child, state)
                }
            }
        }

    }

}
