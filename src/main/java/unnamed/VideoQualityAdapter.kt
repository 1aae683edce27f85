/*
 * Themed recycler adapter for video-quality rows, each with a title and a check mark. Items are
 * typed Any?, and binding casts each one to VideoQualityPresenter.VideoQualityDataWrapper. Any
 * other item, including null, therefore throws. A selected row activates its title and shows the
 * check mark.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.libs.baseplayer.R

class VideoQualityAdapter(
  private val context: Context,
  private val themeHelper: WidgetThemer,
) : ThemedRecyclerAdapter<Any?, RecyclerView.ViewHolder>(context, themeHelper) {

  override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
    return VideoQualityViewHolder(themedItems, view, context, themeHelper)
  }

  override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
    val itemViewHolder = holder as VideoQualityViewHolder
    val videoQualityDataWrapper = item as VideoQualityPresenter.VideoQualityDataWrapper
    itemViewHolder.titleView.text = videoQualityDataWrapper.title
    itemViewHolder.titleView.isActivated = videoQualityDataWrapper.selected
    // INVISIBLE rather than GONE keeps the check mark's space, so selected and unselected rows
    // share the same layout.
    itemViewHolder.checkMarkView.visibility = if (videoQualityDataWrapper.selected) View.VISIBLE else View.INVISIBLE
  }

  override fun getLayoutResId(viewType: Int): Int {
    return R.layout.item_video_quality
  }

  /**
   * Lists the three tag string resources returned to the themed base adapter.
   */
  override fun getTagIds(): List<Int> {
    return listOf(
      R.string.color_text_secondary_tag,
      R.string.icon_check_mark_tag,
      R.string.color_separator_tag
    )
  }

  class VideoQualityViewHolder(
    themedItems: Map<String, ListItemWidgetAttributes>,
    itemView: View,
    context: Context,
    themeHelper: WidgetThemer,
  ) : ThemedViewHolder(itemView, themedItems, themeHelper) {

    /**
     * Both child views are looked up once when the holder is created, and reused on every bind.
     */
    val titleView: TextView = itemView.findViewById(R.id.title)
    val checkMarkView: ImageView = itemView.findViewById(R.id.checkMark)
  }
}
