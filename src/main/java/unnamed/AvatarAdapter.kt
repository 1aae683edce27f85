/*
 * Binds avatar items into a themed recycler list. The adapter supplies the item layout, and each
 * holder looks up its image view and container and converts a 5 dp padding once, when the holder
 * is created. Each bind loads the item's image URL into the image view and then marks the row as
 * selected or not. A selected row gets the inset padding and the primary colour theme on its
 * container. An unselected row gets zero padding and no background, so a reused holder keeps no
 * highlight from an earlier item.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.peotv.peotvgo.R

import tv.fenlebex.base.model.UiAvatarInfo
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.DimensUtils

class AvatarAdapter(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_avatar
    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder = AvatarViewHolder(themedItems, view, imageLoader, context, themeHelper)

    /**
     * The primary colour tag is the only theme tag requested, matching the single "color-primary"
     * theme applied to selected rows.
     */
    override fun getTagIds(): List<Int> = listOf(R.string.color_primary_tag)

    /**
     * The casts assume every item is a UiAvatarInfo and every holder is an AvatarViewHolder; any
     * other type throws ClassCastException.
     */
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any, position: Int) {
        val holder = viewHolder as AvatarViewHolder
        val item = data as UiAvatarInfo
        holder.imageLoader.loadImage(item.url, holder.avatarImage)
        if (item.selected) {
            holder.avatarImage.setPadding(holder.padding, holder.padding, holder.padding, holder.padding)
            themeHelper.applyTheme(holder.contentContainer, "color-primary")
        } else {
            holder.avatarImage.setPadding(0, 0, 0, 0)
            holder.contentContainer.background = null
        }
    }

    class AvatarViewHolder(
        themedItems: Map<String, ListItemWidgetAttributes>,
        itemView: View,
        val imageLoader: ImageLoader,
        val context: Context,
        themeHelper: WidgetThemer) : ThemedViewHolder(itemView, themedItems, themeHelper) {
        val avatarImage: ImageView = itemView.findViewById(R.id.avatarImage)
        val contentContainer: View = itemView.findViewById(R.id.contentContainer)
        /**
         * Converted from dp once per holder, so the pixel value follows the device density without
         * being recomputed on every bind.
         */
        val padding: Int = DimensUtils.convertDpToPx(5, context)
    }
}
