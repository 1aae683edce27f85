package unnamed

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

/**
 * View holder that themes the tagged views of its item once,.
 */
open class ThemedViewHolder(
    itemView: View,
    private val itemThemes: Map<String, ListItemWidgetAttributes>,
    private val widgetThemer: WidgetThemer
) : RecyclerView.ViewHolder(itemView) {

    init {
        applyTheme(itemView)
    }

    private fun applyTheme(view: View) {
        view.tag?.let { widgetThemer.applyTheme(view, it.toString()) }
        if (view is ViewGroup) for (i in 0 until view.childCount) applyTheme(view.getChildAt(i))
    }

    /** The drawable of a theme tag: the item attributes' one first, else the theme's. */
    fun getThemeDrawable(tag: String): Drawable? = itemThemes[tag]?.drawable ?: widgetThemer.getThemeDrawable(tag)
}
