/*
 * Shows profile option rows, each a UiAction, and picks one of four row layouts from the action's
 * type string. getItemViewType turns the type into a number, getLayoutResId turns that number into
 * a layout, createViewHolder wraps each inflated row in OptionViewHolder, and bindViewHolder fills
 * it in. A text-view row whose id is internal_storage gets a storage panel inflated into its
 * container. The panel's sizes are measured on every bind and shown both as text and as guideline
 * positions. Optional labels given to the constructor replace the panel's default labels when they
 * are non-null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.peotv.peotvgo.R

import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionTextView
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class ProfileOptionsAdapter(
    val context: Context,
    private val themeHelper: WidgetThemer,
    private val appName: String? = null,
    private val labelFree: String? = null,
    private val labelUsed: String? = null
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    /**
     * Each item is cast to UiAction, so any other item type throws ClassCastException here; action
     * strings not listed fall to view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when ((items[position] as UiAction).actionType) {
            "ACTION_TYPE_TEXT_VIEW" -> 2
            "ACTION_TYPE_SWITCH" -> 1
            "ACTION_TYPE_TEXT_ARROW" -> 3
            else -> 0
        }
    }

    /**
     * Pairs with getItemViewType: for example "ACTION_TYPE_SWITCH" gives 1, which selects
     * item_profile_option_switch.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_profile_option_switch
            2 -> R.layout.item_profile_option_text_view
            3 -> R.layout.item_profile_option_text_arrow
            else -> R.layout.item_profile_option
        }
    }

    /**
     * All view types share one holder class, and the optional labels travel with the holder so the
     * bind step can read them.
     */
    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return OptionViewHolder(
            themedItems,
            context,
            view,
            appName,
            labelFree,
            labelUsed,
            themeHelper
        )
    }

    /**
     * Only the three named action types are bound; any other type, including rows that got the
     * default layout, reaches the final branch and throws.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val viewHolder = holder as OptionViewHolder
        val option = item as UiAction
        val context = viewHolder.context
        // The last row hides its separator, and this flag is reused by each branch below.
        val isLastItem = position == items.size - 1

        // contentDescription is treated as a string resource id and resolved here.
        viewHolder.itemView.contentDescription = context.getString(option.contentDescription)
        viewHolder.optionName.text = option.title

        when (option.actionType) {
            "ACTION_TYPE_SWITCH" -> {
                // The switch state is set from selected on every bind, so a recycled row never
                // keeps an earlier row's state.
                viewHolder.switchView.isChecked = option.selected
                viewHolder.underline.visibility = View.VISIBLE
                viewHolder.bottomLine.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
            }

            "ACTION_TYPE_TEXT_ARROW" -> {
                viewHolder.underline.visibility = View.VISIBLE
                viewHolder.bottomLine.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
            }

            "ACTION_TYPE_TEXT_VIEW" -> {
                // Assumes TEXT_VIEW actions are UiActionTextView; only the internal_storage id
                // gets content, and other ids get an empty View.
                val specificView = if ((option as UiActionTextView).id == R.id.internal_storage) {
                    (viewHolder.context as Activity).layoutInflater.inflate(
                        R.layout.item_internal_storage,
                        viewHolder.viewHolder,
                        false
                    ).apply {
                        // The panel is inflated after the holder was themed, so its tags have to
                        // be applied here separately.
                        viewHolder.themeHelper.applyTagsRecursively(this)

                        val sizeCalculator = StorageSizeCalculator()
                        // On API 26 and newer the storage-stats query is tried first, and any
                        // exception falls back to the internal storage figures, which are the only
                        // source on older versions.
                        val storageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                sizeCalculator.getStorageStatsUsage(viewHolder.context)
                            } catch (e: Exception) {
                                sizeCalculator.getInternalStorageUsage(viewHolder.context)
                            }
                        } else {
                            sizeCalculator.getInternalStorageUsage(viewHolder.context)
                        }


                        findViewById<TextView>(R.id.text_storage_used_value).text = StorageSizeCalculator().formatBytes(storageInfo.storageUsed)


                        findViewById<TextView>(R.id.text_storage_app_value).text = StorageSizeCalculator().formatBytes(storageInfo.storageUsedByThisApp)


                        findViewById<TextView>(R.id.text_storage_free_value).text = StorageSizeCalculator().formatBytes(storageInfo.storageFree)


                        // For example, used 30, app 10 and free 60 give a total of 100, so usedPct
                        // is 0.3 and appPct is 0.1.
                        val total = (storageInfo.storageFree + storageInfo.storageUsed + storageInfo.storageUsedByThisApp).toFloat()
                        // With app usage 0 the floor below lifts appPct to 0.01, so a usedPct of
                        // 0.3 puts the second guideline at 0.31.
                        var appPct = storageInfo.storageUsedByThisApp / total
                        val usedPct = storageInfo.storageUsed / total

                        // Keep the app's share visible, also when the ratio is undefined
                        if (!(appPct >= 0.01f)) appPct = 0.01f

                        // The first guideline sits at the used share and the second at used plus
                        // app share, 0.3 and 0.4 in the example above.
                        findViewById<Guideline>(R.id.guideline_used_app).setGuidelinePercent(usedPct)
                        findViewById<Guideline>(R.id.guideline_app_free).setGuidelinePercent(usedPct + appPct)


                        // Constructor labels replace the layout's texts only when non-null; a null
                        // label keeps whatever the layout defines.
                        viewHolder.appName?.let {
                            findViewById<TextView>(R.id.text_storage_app_label).text = it
                        }
                        viewHolder.labelFree?.let {
                            findViewById<TextView>(R.id.text_storage_free_label).text = it
                        }
                        viewHolder.labelUsed?.let {
                            findViewById<TextView>(R.id.text_storage_used_label).text = it
                        }
                    }
                } else {
                    View(viewHolder.context)
                }
                // Clearing first matters because a recycled holder may still hold a panel from an
                // earlier bind, and without it views would pile up in the container.
                viewHolder.viewHolder.removeAllViews()
                viewHolder.viewHolder.addView(specificView)

                viewHolder.bottomLine.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
            }

            else -> throw IllegalArgumentException(option.actionType + " not supported")
        }
    }

    /**
     * String resource ids of the theme tags that this adapter reports to its base class.
     */
    override fun getTagIds(): List<Int> = listOf(
        R.string.color_text_primary_tag,
        R.string.color_text_secondary_tag,
        R.string.color_separator_tag,
        R.string.icon_arrow_right_tag,
        R.string.style_switch_tag,
        R.string.color_primary_tag,
        R.string.color_progress_track_tag
    )

    /**
     * Child views are looked up once per holder; an id missing from a given layout yields null,
     * and switchView is read only for switch rows.
     */
    class OptionViewHolder(
        themedItems: Map<String, ListItemWidgetAttributes>,
        val context: Context,
        itemView: View,
        val appName: String?,
        val labelFree: String?,
        val labelUsed: String?,
        val themeHelper: WidgetThemer
    ) : ThemedViewHolder(itemView, themedItems, themeHelper) {
        val optionName = itemView.findViewById<TextView>(R.id.optionName)
        val underline = itemView.findViewById<View>(R.id.bottomLine)
        val switchView = itemView.findViewById<Switch>(R.id.switchView)
        val viewHolder = itemView.findViewById<ViewGroup>(R.id.viewHolder)
        val bottomLine = itemView.findViewById<View>(R.id.bottomLine)
    }
}
