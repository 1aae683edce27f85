/*
 * A RecyclerView adapter for a channel renumbering list. Each row shows a channel's number, name,
 * favourite heart and logo, and forwards heart and reorder taps to the click listener. Theme
 * drawables are looked up by string key through ThemedViewHolder, and getTagIds gives the base
 * adapter its theme tag resources. Items are typed Any? in the base class and cast on bind, so
 * each item must be a UIChannelItemWrapper and each holder a ChannelViewHolder.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.DimensUtils

class RenumberChannelAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val themeHelper: WidgetThemer,
    private val renumberClickListener: RenumberChannelClickListener
) :
    ThemedRecyclerAdapter<Any?, RecyclerView.ViewHolder>(context, themeHelper) {

    /**
     * Every viewType gets the same holder class, and getLayoutResId ignores viewType too.
     */
    override fun createViewHolder(itemView: View, viewType: Int): RecyclerView.ViewHolder {
        return ChannelViewHolder(
            themedItems,
            itemView,
            imageLoader,
            context,
            renumberClickListener,
            themeHelper
        )
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any?, position: Int) {
        // These casts throw ClassCastException if an item of another type is bound.
        val channelVH = viewHolder as ChannelViewHolder
        val channelItemWrapper = data as UIChannelItemWrapper
        // The last row is judged against the whole items list. With 5 items, position 4 is last.
        val lastIndex = items.size - 1
        val isLastItem = position == lastIndex

        // The channel number doubles as the row's content description.
        channelVH.channelItemContainer.contentDescription =
            channelItemWrapper.uiMobileChannel.channelNumber.toString()
        // Visibility is set on every bind because rows are recycled.
        channelVH.channelNumber.visibility = View.VISIBLE
        channelVH.channelNumber.text =
            channelItemWrapper.uiMobileChannel.channelNumber.toString()
        // Both branches set a drawable, so a recycled row never keeps the previous channel's
        // heart.
        if (channelItemWrapper.uiMobileChannel.favorite) {
            channelVH.favoriteIcon.setImageDrawable(channelVH.getThemeDrawable("icon-heart-full"))
        } else {
            channelVH.favoriteIcon.setImageDrawable(channelVH.getThemeDrawable("icon-heart"))
        }

        channelVH.channelName.text = channelItemWrapper.uiMobileChannel.name
        // The selected flag marks the number and name as activated, which drives any
        // activated-state styling.
        channelVH.channelNumber.isActivated = channelItemWrapper.selected
        channelVH.channelName.isActivated = channelItemWrapper.selected
        // A null icon shows the broken icon at once. A blank icon also ends on that drawable,
        // because postLoadImage falls back to its placeholder.
        if (channelItemWrapper.uiMobileChannel.icon != null) {
            channelVH.imageLoader.postLoadImage(
                channelItemWrapper.uiMobileChannel.icon,
                channelVH.iconSize,
                channelVH.getThemeDrawable("icon-broken"),
                channelVH.channelIcon
            )
        } else {
            channelVH.channelIcon.setImageDrawable(channelVH.getThemeDrawable("icon-broken"))
        }
        // Listeners are replaced on every bind, so each one captures the wrapper now shown in this
        // recycled row.
        channelVH.favoriteIcon.setOnClickListener {
            channelVH.renumberClickListener.toggleFavorite(channelItemWrapper)
        }
        channelVH.orderIcon.setOnClickListener {
            channelVH.renumberClickListener.showChannelNumberDialog(channelItemWrapper)
        }
        // INVISIBLE hides the last row's separator but keeps its space in the layout.
        channelVH.separatorLine.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns a new list on each call, holding the string resource ids of the theme tags this
     * adapter uses.
     */
    override fun getTagIds(): MutableList<Int> {
        return mutableListOf(
            R.string.icon_heart_full_tag,
            R.string.icon_heart_tag,
            R.string.color_text_primary_tag,
            R.string.icon_broken_tag,
            R.string.color_separator_tag,
            R.string.icon_channel_renumber_tag
        )
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_channel_list_renumber
    }

    class ChannelViewHolder(
        themedItems: MutableMap<String, ListItemWidgetAttributes>,
        view: View,
        val imageLoader: ImageLoader,
        val context: Context,
        val renumberClickListener: RenumberChannelClickListener,
        themeHelper: WidgetThemer
    ) : ThemedViewHolder(view, themedItems, themeHelper) {

        val channelName: TextView = view.findViewById(R.id.channelName)
        val channelIcon: ImageView = view.findViewById(R.id.channelIcon)
        val channelItemContainer: View = view.findViewById(R.id.channelItemContainer)
        val channelNumber: TextView = view.findViewById(R.id.channelNumber)
        val favoriteIcon: ImageView = view.findViewById(R.id.favoriteIcon)
        /**
         * 35dp is converted to pixels once per holder and used as the square size override for the
         * logo request.
         */
        val iconSize: Int = DimensUtils.convertDpToPx(35, context)
        val orderIcon: ImageView = view.findViewById(R.id.orderIcon)
        val separatorLine: View = view.findViewById(R.id.separatorLine)
    }
}
