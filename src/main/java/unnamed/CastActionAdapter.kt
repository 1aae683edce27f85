/*
 * Renders a row of action icons. Each bind picks a drawable and a tint from the themer: the normal
 * icon by default, or the selected icon when the action is selected or when it is a "FLING" action
 * while the cast controller reports isLoaded. The activated state follows only the selection flag.
 * As a result, a loaded fling action shows the selected drawable without being activated.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import tv.fenlebex.base.model.UiContentAction
import tv.fenlebex.libs.baseplayer.R

class CastActionAdapter(
    private val context: Context,
    private val castManager: CastMediaController,
    private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any, position: Int) {
        val holder = viewHolder as ActionViewHolder
        val item = data as UiContentAction
        // Each branch replaces the drawable and its attributes together, so the tint list always
        // comes from the same attributes as the drawable shown. Example: an unselected FLING
        // action with isLoaded true gets the selectedIcon drawable and tint, and activated stays
        // false.
        var imageAttributes = holder.themeHelper.createImageAttributes(item.icon)
        var icon = imageAttributes.drawable
        if (item.isSelected) {
            imageAttributes = holder.themeHelper.createImageAttributes(item.selectedIcon)
            icon = imageAttributes.drawable
        }

        if (item.contentOption == "FLING" && holder.castManager.isLoaded) {
            imageAttributes = holder.themeHelper.createImageAttributes(item.selectedIcon)
            icon = imageAttributes.drawable
        }

        holder.actionIcon.setImageDrawable(icon)
        // SRC_ATOP tints only the drawable's visible pixels with the colour state list, and that
        // list is resolved against view states such as the activated flag set next.
        holder.actionIcon.imageTintMode = PorterDuff.Mode.SRC_ATOP
        holder.actionIcon.imageTintList = imageAttributes.colorStateList
        holder.actionIcon.setActivated(item.isSelected)
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_action
    }

    /** The icons are tinted from their image attributes; no row tags. */
    override fun getTagIds(): List<Int> = listOf()

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return ActionViewHolder(view, context, castManager, themeHelper)
    }

    class ActionViewHolder(
        itemView: View,
        context: Context,
        val castManager: CastMediaController,
        val themeHelper: WidgetThemer
    ) : RecyclerView.ViewHolder(itemView) {
        val actionIcon: ImageView = itemView.findViewById(R.id.actionIcon)
    }
}
