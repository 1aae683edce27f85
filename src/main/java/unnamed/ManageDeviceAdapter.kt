/*
 * Shows a list of device-management actions. Every item is cast to UiAction, and binding also
 * needs a UiActionManageDevice, otherwise UnsupportedActionTypeException is thrown. All rows share
 * one layout. Binding picks the device icon by action type, shows the current-device label, and
 * shows the remove button only for mobile or tablet devices that are not the current device. A
 * click on that button reports the device id to the listener held by the view holder.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.exceptions.UnsupportedActionTypeException
import tv.fenlebex.base.model.UiUserDevice
import tv.fenlebex.base.model.action.UiAction
import tv.fenlebex.base.model.action.UiActionManageDevice
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class ManageDeviceAdapter(
  context: Context,
  val themeHelper: WidgetThemer,
  val onItemActionListener: OnItemActionListener?
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

  /**
   * The cast fails for items that are not UiAction. STB, tablet and mobile actions give type 1 and
   * all others give 0, yet both types load the same layout.
   */
  override fun getItemViewType(position: Int): Int {
    val action = items[position] as UiAction

    return when (action.actionType) {
      "ACTION_TYPE_MANAGE_DEVICE_STB",
      "ACTION_TYPE_MANAGE_DEVICE_TABLET",
      "ACTION_TYPE_MANAGE_DEVICE_MOBILE" -> {
        1
      }
      else -> {
        0
      }

    }
  }

  override fun getLayoutResId(viewType: Int): Int {
    return R.layout.item_profile_option_manage_device
  }

  override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
    // The holder receives the themed attributes and the listener, so each row can theme its own
    // views.
    return ManageDeviceViewHolder(themedItems, view, onItemActionListener, themeHelper)
  }

  /**
   * Reads the listener from the holder at click time; a null listener makes the click do nothing.
   */
  class RemoveDeviceClickListener(
    private val itemViewHolder: ManageDeviceAdapter.ManageDeviceViewHolder,
    private val uiUserDevice: UiUserDevice
  ) : View.OnClickListener {

    override fun onClick(v: View) {
      itemViewHolder.onItemActionListener?.onDeviceRemoveClicked(uiUserDevice.id)
    }
  }

  override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
    val itemViewHolder = holder as ManageDeviceViewHolder
    val action = item as UiAction

    // Only manage-device actions carry a uiUserDevice, so any other action cannot be bound.
    if (action !is UiActionManageDevice) {
      throw UnsupportedActionTypeException()
    }

    when (action.actionType) {
      "ACTION_TYPE_MANAGE_DEVICE_STB" -> {
        itemViewHolder.themeHelper.applyTheme(itemViewHolder.deviceIconView, "icon-device-stb")
        itemViewHolder.deviceIconView.visibility = View.VISIBLE
      }
      "ACTION_TYPE_MANAGE_DEVICE_TABLET" -> {
        itemViewHolder.themeHelper.applyTheme(itemViewHolder.deviceIconView, "icon-device-tablet")
        itemViewHolder.deviceIconView.visibility = View.VISIBLE
      }
      "ACTION_TYPE_MANAGE_DEVICE_MOBILE" -> {
        itemViewHolder.themeHelper.applyTheme(itemViewHolder.deviceIconView, "icon-device-mobile")
        itemViewHolder.deviceIconView.visibility = View.VISIBLE
      }
      else -> {
        // Other action types hide the icon, since a recycled row may still show one.
        itemViewHolder.deviceIconView.visibility = View.GONE
      }
    }

    val uiUserDevice = action.uiUserDevice
    itemViewHolder.deviceDescriptionView.text = uiUserDevice.description
    // Non-current devices get an empty label, clearing text left by a recycled row.
    itemViewHolder.deviceIsCurrentDeviceLabelView.text = if (uiUserDevice.isCurrentDevice) uiUserDevice.isCurrentDeviceLabel else ""
    // The listener is set even when the button ends up hidden below.
    itemViewHolder.removeDeviceButton.setOnClickListener(RemoveDeviceClickListener(itemViewHolder, uiUserDevice))

    // A non-current TABLET shows the button; a current MOBILE or any STB hides it.
    if (!uiUserDevice.isCurrentDevice && (uiUserDevice.type == "MOBILE" || uiUserDevice.type == "TABLET")) {
      itemViewHolder.themeHelper.applyTheme(itemViewHolder.removeDeviceButton, "icon-delete")
      itemViewHolder.removeDeviceButton.visibility = View.VISIBLE
    } else {
      itemViewHolder.removeDeviceButton.visibility = View.GONE
    }

    // INVISIBLE keeps the row height while the last item hides its bottom line.
    itemViewHolder.underlineView.visibility = if (action.isLastItem) View.INVISIBLE else View.VISIBLE
  }

  /**
   * Theme tags this adapter asks the themer to resolve for its rows.
   */
  override fun getTagIds(): List<Int> {
    return listOf(
      R.string.color_text_primary_tag,
      R.string.color_text_secondary_tag,
      R.string.color_separator_tag,
      R.string.icon_arrow_right_tag
    )
  }

  /**
   * Holder for the managed device items
   */
  class ManageDeviceViewHolder(
    themedItems: Map<String, ListItemWidgetAttributes>,
    itemView: View,
    val onItemActionListener: OnItemActionListener?,
    val themeHelper: WidgetThemer
  ) : ThemedViewHolder(itemView, themedItems, themeHelper) {
    val underlineView: View
    val removeDeviceButton: ImageButton
    val deviceIconView : ImageButton
    val deviceDescriptionView: TextView
    val deviceIsCurrentDeviceLabelView: TextView

    /**
     * Child views are looked up once per holder and reused on each bind.
     */
    init {
      underlineView = itemView.findViewById<View>(R.id.bottomLine)
      removeDeviceButton = itemView.findViewById<ImageButton>(R.id.removeItemButton)
      deviceIconView = itemView.findViewById<ImageButton>(R.id.image_managed_device_icon)
      deviceDescriptionView = itemView.findViewById<TextView>(R.id.text_managed_device_name)
      deviceIsCurrentDeviceLabelView = itemView.findViewById<TextView>(R.id.text_managed_device_is_current_device_label)
    }
  }
}
