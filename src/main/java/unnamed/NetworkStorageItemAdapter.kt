/*
 * Shows network storage actions as rows of a themed list, all built from one row layout.
 * createViewHolder builds a NetworkStorageViewHolder that looks up the title, total and free text
 * views once. bindViewHolder casts each model to UiAction and fills a row only when it is a
 * UiActionNetworkStorage. It places the used-storage guideline and colors the storage bar from the
 * action's percentage. getTagIds returns the theme tag resources the base adapter asks for.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionNetworkStorage
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class NetworkStorageItemAdapter(val context: Context, val themeHelper: WidgetThemer)
    : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.network_storage_item
    }

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return NetworkStorageViewHolder(themedItems, context, themeHelper, view)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, model: Any, index: Int) {
        // createViewHolder only ever makes NetworkStorageViewHolder, so this cast holds; a model
        // that is not a UiAction throws on the next line.
        val newHolder = holder as NetworkStorageViewHolder
        val uiAction: UiAction = model as UiAction
        if (uiAction is UiActionNetworkStorage) {
            newHolder.titleView.text = uiAction.title
            newHolder.totalTimeView.text = uiAction.allStorageAvailable
            newHolder.freeTimeView.text = uiAction.freeStorageAvailable
            // The percentage runs from 0 to 100 while a guideline takes a fraction, so 25f becomes
            // 0.25 and puts the used part at a quarter of the bar.
            newHolder.itemView.findViewById<Guideline>(R.id.guideline_used_storage).setGuidelinePercent(uiAction.storageBarPercentage / 100)
            // A full or empty bar gets a solid color instead of the default drawable tint
            val storageBarPercentage = uiAction.storageBarPercentage
            // Only exact 0 and 100 set a color; any other value clears the bar image's color
            // filter.
            if (storageBarPercentage == 100f) {
                // The guideline and bar image are looked up again on every bind, unlike the three
                // text views the holder keeps.
                newHolder.itemView.findViewById<ImageView>(R.id.image_storage_used_ratio)
                    .setColorFilter(newHolder.themeHelper.getThemeColor("color-primary"))
            } else if (storageBarPercentage == 0f) {
                newHolder.itemView.findViewById<ImageView>(R.id.image_storage_used_ratio)
                    .setColorFilter(newHolder.themeHelper.getThemeColor("color-progress-track"))
            } else {
                newHolder.itemView.findViewById<ImageView>(R.id.image_storage_used_ratio)
                    .clearColorFilter()
            }
        }
    }

    override fun getTagIds(): List<Int> {
        return listOf(
            R.string.color_primary_tag,
            R.string.color_text_primary_tag,
            R.string.color_text_secondary_tag,
            R.string.color_progress_track_tag,
            R.string.color_separator_tag
        )
    }

    open class NetworkStorageViewHolder(
        themedItems: Map<String, ListItemWidgetAttributes>,
        context: Context,
        val themeHelper: WidgetThemer,
        itemView: View
    ) : ThemedViewHolder(itemView, themedItems, themeHelper) {
        /**
         * These lookups run once per holder, so rebinding a recycled row reuses the found views.
         */
        val titleView: TextView = itemView.findViewById(R.id.title)
        val totalTimeView: TextView = itemView.findViewById(R.id.txtVTotalTimeAvailable)
        val freeTimeView: TextView = itemView.findViewById(R.id.txtVRemindingStorage)
    }

    companion object
}
