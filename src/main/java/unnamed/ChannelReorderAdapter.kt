/*
 * Shows the favourite channels as a list the user can reorder by dragging, built on
 * DraggableAdapter, which supplies items, themedItems, originalBackgroundColor and the drag
 * support. Each bind runs bindChannelItem, which attaches a DragTouchListener to the drag handle,
 * fills in the number, name and icon, and attaches a remove listener for that row.
 * ChannelViewHolder finds the row's views once, when the holder is created. When a drag ends,
 * onItemClear restores the row's look and passes the whole current item list to the
 * FavoritesClickListener. A tap on the remove icon passes only that row's item to the same
 * listener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.DimensUtils

class ChannelReorderAdapter(
        private val context: Context,
        private val imageLoader: ImageLoader,
        private val themeHelper2: WidgetThemer,
        private val favoritesListener: FavoritesClickListener,
        startDragListener: StartDragListener
) : DraggableAdapter<UIChannelItemWrapper, ChannelReorderAdapter.ChannelViewHolder>(context, themeHelper2,startDragListener){

    override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
        // restore the row background and alpha after dragging, then report the new channel order
        getItemView(viewHolder).setBackgroundColor(originalBackgroundColor)
        getItemView(viewHolder).alpha = 1.0f
        // The listener receives the complete list, not just the moved item.
        favoritesListener.onChannelDataChanged(items)
    }

    /**
     * These are the resource ids of the theme tags this row layout uses, and they are handed to
     * the base adapter through this override.
     */
    override fun getTagIds(): List<Int> = listOf(
                R.string.color_text_primary_tag,
                R.string.icon_broken_tag,
                R.string.color_separator_tag,
                R.string.icon_channel_reorder_tag,
                R.string.icon_channel_remove_tag
        )

    /**
     * Both lookups search the row each time they are called instead of using the holder's fields.
     * getItemView returns the container whose background and alpha onItemClear resets.
     */
    override fun getItemView(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.channelItemContainer)
    override fun getDragHandleView(viewHolder: RecyclerView.ViewHolder) = viewHolder.itemView.findViewById<ImageView>(R.id.orderIcon)

    override fun getLayoutResId(viewType: Int) =  R.layout.item_channel_list_reorder

    override fun createViewHolder(v: View, viewType: Int) = ChannelViewHolder(themedItems, v, imageLoader, context, favoritesListener,themeHelper2)

    /**
     * Delegates to bindChannelItem and passes the adapter position through unchanged.
     */
    override fun bindViewHolder(holder: ChannelViewHolder, item: UIChannelItemWrapper, p1: Int) {
        bindChannelItem(holder, item, p1)
    }

     fun bindChannelItem(itemViewHolder: ChannelViewHolder, itemData: UIChannelItemWrapper, p2: Int) {

         // A new listener is set on every bind, so it replaces whatever listener the recycled row
         // had before.
         getDragHandleView(itemViewHolder).setOnTouchListener(DragTouchListener(itemViewHolder))
         // The position is compared with the current item count. With 4 items, position 3 is the
         // last row, so its separator line is hidden further down.
         val lastItem = p2 == items.size - 1

         // The accessibility description is the channel number as text. For example, channel 101
         // gives "101".
         itemViewHolder.channelItemContainer.contentDescription = itemData.uiMobileChannel.channelNumber.toString()

         itemViewHolder.channelNumber.visibility = View.VISIBLE
         itemViewHolder.channelNumber.text = itemData.uiMobileChannel.channelNumber.toString()
         itemViewHolder.channelName.text = itemData.uiMobileChannel.name
         // The selected flag sets the activated state of both text views, so state-based styling
         // in the layout can mark selected channels.
         itemViewHolder.channelNumber.isActivated = itemData.selected
         itemViewHolder.channelName.isActivated = itemData.selected

        // A channel with an icon has it loaded at iconSize, with the "icon-broken" theme drawable
        // as the fallback. A channel without one shows that fallback directly, so a recycled row
        // never keeps the previous channel's logo.
        if(itemData.uiMobileChannel.icon != null){
            itemViewHolder.imageLoader.postLoadImage(itemData.uiMobileChannel.icon,
                    itemViewHolder.iconSize, itemViewHolder.getThemeDrawable("icon-broken"), itemViewHolder.channelIcon)
        }else{
            itemViewHolder.channelIcon.setImageDrawable(itemViewHolder.getThemeDrawable("icon-broken"))
        }
        // The listener is created on each bind and captures this item, so a recycled row removes
        // the channel it currently shows.
        itemViewHolder.removeIcon.setOnClickListener(RemoveChannelClickListener(itemViewHolder, itemData))

        // INVISIBLE rather than GONE keeps the space the line takes, so the last row lays out the
        // same way as the others.
        itemViewHolder.separatorLine.visibility = if (lastItem) View.INVISIBLE else View.VISIBLE

    }


    /**
     * Holds the row's views, found once when the holder is created, plus the image loader and
     * listener that the binder and RemoveChannelClickListener use. The theme map and themer go to
     * ThemedViewHolder, which provides getThemeDrawable.
     */
    class ChannelViewHolder(itemThemeMap: Map<String, ListItemWidgetAttributes>, itemView: View,
                            val imageLoader: ImageLoader,  private val context: Context
                            , val favoritesListener: FavoritesClickListener, themeHelper: WidgetThemer
    ) : ThemedViewHolder(itemView, itemThemeMap, themeHelper) {
        val channelName: TextView = itemView.findViewById(R.id.channelName)
        val channelIcon: ImageView = itemView.findViewById(R.id.channelIcon)
        val channelItemContainer: View = itemView.findViewById(R.id.channelItemContainer)
        val channelNumber: TextView = itemView.findViewById(R.id.channelNumber)
        val iconSize: Int = DimensUtils.convertDpToPx(35, context)
        val removeIcon: ImageView = itemView.findViewById(R.id.removeIcon)
        val separatorLine: View = itemView.findViewById(R.id.separatorLine)

    }
}

/** Tap on a row's remove icon: the row's channel leaves the favourites. */
class RemoveChannelClickListener(private val holder: ChannelReorderAdapter.ChannelViewHolder, private val item: UIChannelItemWrapper) : View.OnClickListener {
    override fun onClick(v: View?) = holder.favoritesListener.onChannelRemoveClicked(item)
}
