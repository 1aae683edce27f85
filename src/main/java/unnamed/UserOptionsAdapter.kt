/*
 * Shows the user-profile options as a RecyclerView list with one row per UiAction. getItemViewType
 * turns the action's type string into a view type, getLayoutResId picks that type's layout, and
 * bindViewHolder fills the row by the same string. Spinner rows write the user's pick back into
 * their UiActionSpinner and report the action id through itemListener. Every row hides its bottom
 * separator only when it is the last item.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.peotv.peotvgo.R
import tv.fenlebex.base.listener.OnItemValueChangedListener
import tv.fenlebex.base.model.UiParentalHiddenChannel
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionSpinner
import tv.fenlebex.base.model.action.UiActionViewSwitch
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

/**
 * Adapter for user options in the user profile.
 */
internal class UserOptionsAdapter(private val context: Context, private val themeHelper: WidgetThemer,
    private val imageLoader: ImageLoader, private val baseUrl: String?,
    private var itemListener: OnItemValueChangedListener?) :
    ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

  /**
   * TEXT rows (type 3) and unknown types (0) share the default item_profile_option layout.
   */
  override fun getLayoutResId(viewType: Int) = when (viewType) {
    1 -> R.layout.item_profile_option_spinner
    2 -> R.layout.item_profile_option_view_switch
    4 -> R.layout.item_profile_option_arrow
    5 -> R.layout.item_profile_option_text_plus_icon
    else -> R.layout.item_profile_option
  }

  /**
   * Get the view holder type for defined item type
   *
   * @param i index of the option
   */
  override fun getItemViewType(i: Int): Int {
    // Every item must be a UiAction, and any other item throws ClassCastException. An unrecognised
    // actionType maps to 0 here but then throws IllegalArgumentException in bindViewHolder.
    val option = items[i] as UiAction
    return when (option.actionType) {
      "ACTION_TYPE_SPINNER" -> 1
      "ACTION_TYPE_VIEW_SWITCH" -> 2
      "ACTION_TYPE_TEXT" -> 3
      "ACTION_TYPE_ARROW" -> 4
      "ACTION_TYPE_TEXT_PLUS_ICON" -> 5
      else -> 0
    }
  }

  /**
   * The adapter is passed to each holder so bind code and the spinner listener can reach its theme
   * data and itemListener.
   */
  override fun createViewHolder(itemView: View, viewType: Int) = OptionViewHolder(themedItems, context,
      itemView, imageLoader, baseUrl,
      this, themeHelper)

  override fun bindViewHolder(
      holder: RecyclerView.ViewHolder,
      item: Any,
      position: Int
  ) {
    val viewHolder = holder as OptionViewHolder
    val uiAction = item as UiAction
    val numItems = items.size
    // For example, with 4 items, position 3 is the last one and gets an invisible underline, while
    // positions 0 to 2 keep it visible.
    val isLastItem = position == numItems - 1

    val dynamicText = uiAction.dynamicText
    when (uiAction.actionType) {
      "ACTION_TYPE_VIEW_SWITCH" -> {
        val action = uiAction as UiActionViewSwitch

        // Only the parental-hidden-channel switch gets real content. Any other id gets an empty
        // placeholder View.
        val childView: View = when (action.id) {
          R.id.parental_hidden_channel -> {
            val channel = action.viewData as UiParentalHiddenChannel
            // Requires the holder's context to be an Activity, since the cast throws otherwise.
            val thisView = (viewHolder.context as Activity).layoutInflater
                .inflate(R.layout.item_parental_hidden_channel, viewHolder.contentContainer, false)
            val numChannelStr = "${channel.number}"
            thisView.findViewById<TextView>(R.id.text_channel_number).text = numChannelStr
            val channelName = channel.name
            thisView.findViewById<TextView>(R.id.text_channel_name).text = channelName
            val brokenIcon = viewHolder.getThemeDrawable("icon-broken")
            val options = RequestOptions().centerCrop()
            // A null or blank icon shows the broken drawable at once. Otherwise the icon is loaded
            // center-cropped through imageLoader, with the broken drawable as the error fallback.
            if (channel.icon != null && !channel.icon!!.isBlank()) {
              viewHolder.imageLoader.postLoadImageWithOptions(channel.icon!!, options.error(brokenIcon),
                  thisView.findViewById<ImageView>(R.id.image_channel_icon))
            } else {
              thisView.findViewById<ImageView>(R.id.image_channel_icon).setImageDrawable(brokenIcon)
            }
            thisView
          }
          else -> View(viewHolder.context)
        }
        val adapter = viewHolder.userOptionsAdapter
        // childView is built at bind time rather than inflated with the row, so the adapter's
        // theme is applied to it here.
        ThemeApplier.applyThemeToViews(childView, adapter.themedItems, adapter.themeHelper)
        // Holders are recycled, so the previous row's content is cleared before the new view is
        // added.
        viewHolder.contentContainer.removeAllViews()
        viewHolder.contentContainer.addView(childView)
        viewHolder.switchView.isChecked = action.selected
        viewHolder.underline.visibility = View.VISIBLE
        viewHolder.underline.visibility = when (isLastItem) {
          true -> View.INVISIBLE
          false -> View.VISIBLE
        }
      }
      "ACTION_TYPE_ARROW" -> {
        viewHolder.optionName.text = uiAction.title
        viewHolder.underline.visibility = when (isLastItem) {
          true -> View.INVISIBLE
          false -> View.VISIBLE
        }
      }
      "ACTION_TYPE_TEXT" -> {
        viewHolder.optionName.text = uiAction.title
        // A null dynamicText writes an empty string so a recycled row never keeps an earlier row's
        // text.
        if (dynamicText != null) {
          viewHolder.optionInfo.text = dynamicText
        } else {
          viewHolder.optionInfo.text = ""
        }
        viewHolder.underline.visibility = View.INVISIBLE
        viewHolder.underline.visibility = when (isLastItem) {
          true -> View.INVISIBLE
          false -> View.VISIBLE
        }
      }
      "ACTION_TYPE_TEXT_PLUS_ICON" -> {
        viewHolder.optionName.text = uiAction.title
        val imageWidgetAttributes = uiAction.imageWidgetAttributes
        // The icon is set only when both the attributes and their drawable are present.
        if (imageWidgetAttributes != null) {
          if (imageWidgetAttributes.drawable != null) {
            viewHolder.iconView.setImageDrawable(imageWidgetAttributes.drawable)
          }
        }
        viewHolder.underline.visibility = View.INVISIBLE
        viewHolder.underline.visibility = when (isLastItem) {
          true -> View.INVISIBLE
          false -> View.VISIBLE
        }
      }
      "ACTION_TYPE_SPINNER" -> {
        val action = uiAction as UiActionSpinner

        viewHolder.optionName.text = action.title
        val values = action.values
        // A fresh ArrayAdapter is built on each bind from the action's current values.
        viewHolder.spinnerView.adapter = ArrayAdapter<String>(
            viewHolder.context,
            android.R.layout.simple_spinner_item,
            values
        )
        val selectedValue = action.selectedValue
        // indexOf gives -1 when the stored selectedValue is not among values.
        val index = values.indexOf(selectedValue)
        viewHolder.spinnerView.setSelection(index)

        viewHolder.underline.visibility = View.VISIBLE
        // The listener holds this bind's action, so a pick updates the action object that is bound
        // to the row.
        viewHolder.spinnerView.onItemSelectedListener = SpinnerSelectionListener(viewHolder, action)
        viewHolder.underline.visibility = when (isLastItem) {
          true -> View.INVISIBLE
          false -> View.VISIBLE
        }
      }
      else -> throw IllegalArgumentException("${uiAction.actionType} not supported")
    }
  }

  /**
   * Theme tags this list asks the themer for, covering the text, separator, background, arrow,
   * broken-icon and switch styling.
   */
  override fun getTagIds(): List<Int> =
      listOf(R.string.color_text_primary_tag,
          R.string.color_separator_tag, R.string.color_background_primary_tag,
          R.string.icon_arrow_right_tag, R.string.icon_broken_tag, R.string.style_switch_tag)

  /**
   * Every lookup runs for every layout, so views a layout lacks are null. bindViewHolder only
   * touches the fields its action type's layout provides.
   */
  class OptionViewHolder(themedItems: Map<String, ListItemWidgetAttributes>,
      context: Context, itemView: View, val imageLoader: ImageLoader,
      baseUrl: String?,
      val userOptionsAdapter: UserOptionsAdapter, themeHelper: WidgetThemer) :
      ThemedViewHolder(itemView, themedItems, themeHelper) {
    val context: Context = context
    val optionName = itemView.findViewById<TextView>(R.id.optionName)
    val underline = itemView.findViewById<View>(R.id.bottomLine)
    val switchView = itemView.findViewById<Switch>(R.id.switchView)
    val spinnerView = itemView.findViewById<Spinner>(R.id.spinnerView)
    val optionInfo = itemView.findViewById<TextView>(R.id.optionInfo)
    val contentContainer = itemView.findViewById<ViewGroup>(R.id.viewHolder)
    val iconView = itemView.findViewById<ImageView>(R.id.icon)
  }

  /** A spinner pick is stored in its row and reported to the item listener by the row's id. */
  class SpinnerSelectionListener(private val holder: OptionViewHolder, private val action: UiActionSpinner) :
      AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
      // position indexes the same values list the spinner's ArrayAdapter was built from.
      action.selectedValue = action.values[position]
      // With no listener set, the pick is stored in the action but not reported.
      holder.userOptionsAdapter.itemListener?.onItemValueChanged(action.id)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
  }
}
