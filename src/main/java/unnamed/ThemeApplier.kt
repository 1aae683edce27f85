/*
 * Walks a view tree, gathers every view that carries a tag, and styles each one whose tag, as a
 * string, matches a key in the attribute map. collectTaggedViews appends only tagged descendants
 * and never the root, so applyThemeToViews adds the root itself first. The view's type picks the
 * styling branch. Switch and ImageView are handed to the WidgetThemer by tag, and the other types
 * are styled directly from the attributes.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

/**
 * Helper that applies theme to view and its children
 */
internal object ThemeApplier {

    /**
     * The walk recurses into every child, tagged or not, so tagged views nested under untagged
     * groups are still found. The list is filled in place and also returned, and a view that is
     * not a group adds nothing.
     */
    fun collectTaggedViews(view: View, taggedViews: MutableList<View>): MutableList<View> {
        when (view) {
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    if (child.tag != null)
                        taggedViews.add(child)
                    collectTaggedViews(child, taggedViews)
                }
            }
        }
        return taggedViews
    }

    fun applyThemeToViews(itemView: View, viewsAttributes: Map<String, ListItemWidgetAttributes>, themeHelper: WidgetThemer) {
        val taggedViews = mutableListOf<View>()
        if (itemView.tag != null)
            taggedViews.add(itemView)
        collectTaggedViews(itemView, taggedViews)

        for (taggedView in taggedViews) {
            var widgetAttributes: ListItemWidgetAttributes? = null
            viewsAttributes.let { attributes ->
                taggedView.tag?.let { taggedViewId ->
                    for ((viewId, viewAttributes) in attributes) {
                        // Keys are compared with the tag's toString, so a non-String tag can still
                        // match by its string form. Untagged or unmatched views keep
                        // widgetAttributes null and get no styling.
                        if (viewId == taggedViewId.toString()) {
                            widgetAttributes = viewAttributes
                            break
                        }
                    }
                }
            }

            widgetAttributes?.let { viewAttributes ->
                when (taggedView) {
                    is Switch -> {
                        // Switch is tested before TextView because a Switch is also a TextView. A
                        // tag that is not a String skips the view.
                        themeHelper.applySwitchTheme(taggedView, taggedView.tag as? String ?: return@let)
                    }
                    is TextView -> {
                        taggedView.setTextColor(viewAttributes.colorStateList)
                        viewAttributes.typeface?.let { taggedView.typeface = it }
                    }
                    is ImageView -> {
                        themeHelper.applyImageTheme(taggedView, taggedView.tag as? String ?: return@let)
                    }
                    is ProgressBar -> {
                        viewAttributes.progressBarWidgetAttributes?.let { progressBarWidgetAttributes ->
                            progressBarWidgetAttributes.backgroundColor?.let { color -> taggedView.backgroundTintList = color }
                            progressBarWidgetAttributes.progressColor?.let { color ->
                                taggedView.progressTintList = color
                            }
                            progressBarWidgetAttributes.secondaryProgressColor?.let { color ->
                                taggedView.secondaryProgressTintList = color
                            }
                        }
                    }
                    is FrameLayout -> {
                        // Only the spinnerViewHolder frame is themed here. Its background is
                        // tinted with the color for the enabled state, or with white when the
                        // state list does not cover that state. If there is no colorStateList, no
                        // tint is applied.
                        if (taggedView.id == R.id.spinnerViewHolder) {
                            val icon = taggedView.background
                            val accentColor = viewAttributes.colorStateList?.getColorForState(intArrayOf(android.R.attr.state_enabled), Color.WHITE)
                            accentColor?.let { icon.setColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
                        }
                    }
                    else -> {
                        // Any other view type only gets a background color, and only when one is
                        // set.
                        viewAttributes.backgroundColor?.let { taggedView.setBackgroundColor(it) }
                    }
                }
            }
        }
    }
}
