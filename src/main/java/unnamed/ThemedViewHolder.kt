package unnamed

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

/**
 * View holder that themes the tagged views of its item once, and keeps the views it looks up.
 */
open class ThemedViewHolder(
    itemView: View,
    val themedItems: Map<String, ListItemWidgetAttributes>,
    val themeHelper: WidgetThemer
) : RecyclerView.ViewHolder(itemView) {

    private val viewCache = SparseArray<View>()

    init {
        applyTheme(itemView)
    }

    private fun applyTheme(view: View) {
        view.tag?.let { themeHelper.applyTheme(view, it.toString()) }
        if (view is ViewGroup) for (i in 0 until view.childCount) applyTheme(view.getChildAt(i))
    }

    /** The drawable of a theme tag: the item attributes' one first, else the theme's. */
    fun getThemeDrawable(tag: String): Drawable? = themedItems[tag]?.drawable ?: themeHelper.getThemeDrawable(tag)

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T =
        (viewCache[id] ?: itemView.findViewById<View>(id).also { viewCache.put(id, it) }) as T
}
