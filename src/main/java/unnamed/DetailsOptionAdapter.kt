/*
 * Binds a list of content actions into option rows, each showing the action's title with its
 * themed icon drawn above the text. The adapter uses one layout for every row and creates an
 * OptionViewHolder that carries the context, media type and themer; bindViewHolder reads those
 * back from the holder to size the row and apply the icon and its tint. Items arrive as Any? and
 * are cast to UiContentAction, so any other item type throws when it is bound.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.UiContentAction
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes
import tv.fenlebex.base.utils.DimensUtils
import tv.fenlebex.base.utils.WidgetUtils

internal class DetailsOptionAdapter(private val context: Context, private val mediaType: String, private val themeHelper: WidgetThemer) : ThemedRecyclerAdapter<Any?, ThemedViewHolder>(context, themeHelper) {
	override fun getTagIds(): List<Int> =
		 listOf(R.string.color_text_primary_tag)

	override fun getLayoutResId(viewType: Int): Int {
		return R.layout.item_details_content_option
	}

	override fun createViewHolder(v: View, viewType: Int): ThemedViewHolder {
		return OptionViewHolder(themedItems, v, context, mediaType, themeHelper)
	}

	public override fun bindViewHolder(holder: ThemedViewHolder,
	                                     item: Any?,
	                                     position: Int) {
		val optionViewHolder = holder as OptionViewHolder
		val uiAction = item as UiContentAction

		// Only VOD and LIVE_TV rows are resized, to wrap-content width, full height, 15dp of right
		// padding and the holder's 40dp minimum width; rows for other media types keep the
		// layout's own sizing.
		if (optionViewHolder.mediaType == "VOD" || optionViewHolder.mediaType == "LIVE_TV") {
			val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
			optionViewHolder.containerView.setPadding(0, 0, DimensUtils.convertDpToPx(15, optionViewHolder.context), 0)
			optionViewHolder.containerView.layoutParams = params
			optionViewHolder.containerView.minimumWidth = optionViewHolder.minWidth
		}
		optionViewHolder.titleView.text = uiAction.title

		//for compound drawables with multiple state setters
		val attributes = optionViewHolder.themeHelper.createImageAttributes(uiAction.icon)
		// The icon goes in the top slot, so it sits above the title text.
		optionViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, attributes.drawable, null, null)
		WidgetUtils.setColorStateListForCompoundDrawable(optionViewHolder.titleView, attributes.colorStateList)
	}

	internal class OptionViewHolder(themedItems: Map<String, ListItemWidgetAttributes>,
	                                itemView: View,
	                                val context: Context,
	                                val mediaType: String,
	                                val themeHelper: WidgetThemer) : ThemedViewHolder(itemView, themedItems, themeHelper) {
		val titleView: TextView = itemView.findViewById(R.id.action)
		val containerView: View = itemView.findViewById(R.id.itemContainer)
		var minWidth = 0

		init {
			// The 40dp minimum width is converted to pixels once per holder and reused on every
			// bind.
			minWidth = DimensUtils.convertDpToPx(40, context)
		}
	}
}
