/*
 * Shows content categories as image tiles with a title under each. A category's poster is loaded
 * through the holder's image loader with center-crop options. The themed missing-poster drawable
 * is used in two cases: when the poster is null, or as the loader's error image when loading
 * fails. The holder carries the image loader and its own RequestOptions, so binding needs nothing
 * beyond the holder and the item. Items are typed as Any and must be UiTVodCategory, or the cast
 * throws.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiTVodCategory
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class CategoryAdapter(
        private val context: Context,
        private val imageLoader: ImageLoader,
        private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(themedItems, view, imageLoader, context, themeHelper)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        (holder as CategoryViewHolder)
        val category = item as UiTVodCategory
        // Fetched on every bind because both branches below need it, one as the error image and
        // one as the placeholder.
        val missingPosterTheme = holder.getThemeDrawable("icon-missing-poster")
        if (category.poster != null) {
            // The error drawable shows only if the poster load fails; a successful load replaces
            // it.
            val options = holder.requestOptions.error(missingPosterTheme)
            holder.imageLoader.postLoadImageWithOptions(
                    category.poster,
                    options,
                    holder.backgroundImage
            )
        } else {
            // With no poster the loader is never called, so the missing-poster icon is set at
            // once.
            holder.backgroundImage.setImageDrawable(missingPosterTheme)
        }
        holder.title.text = category.title
    }

    /**
     * The only theme tag this adapter lists is the missing-poster icon.
     */
    override fun getTagIds() = listOf(R.string.icon_missing_poster_tag)

    override fun getLayoutResId(viewType: Int) = R.layout.item_tvod

    open class CategoryViewHolder(
            themedItems: Map<String, ListItemWidgetAttributes>,
            itemView: View,
            val imageLoader: ImageLoader,
            context: Context,
            themeHelper: WidgetThemer
    ) : ThemedViewHolder(itemView, themedItems, themeHelper) {
        val backgroundImage: ImageView = itemView.findViewById(R.id.backgroundImage)
        val title: TextView = itemView.findViewById(R.id.title)
        /**
         * Each holder builds its own center-crop options.
         */
        val requestOptions: RequestOptions = RequestOptions().centerCrop()
    }
}
