/*
 * Shows a list of cast devices, one row per device, each showing only the device's friendly name.
 * The base adapter asks createViewHolder for a holder and bindViewHolder to fill it.
 * getLayoutResId gives the same row layout for every view type. Items are typed as Any and cast on
 * bind, so a list item that is not a CastDevice2 throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peotv.peotvgo.R
import tv.fenlebex.base.model.theme.ListItemWidgetAttributes

class CastDeviceAdapter(
        private val context: Context,
        private val themeHelper: WidgetThemer
) : ThemedRecyclerAdapter<Any, RecyclerView.ViewHolder>(context, themeHelper) {

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
        return CastDeviceViewHolder(themedItems, view, context, themeHelper)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        // The smart cast lets the next lines reach deviceName; a holder of another type would
        // throw here.
        holder as CastDeviceViewHolder
        val castDevice = item as CastDevice2
        // The shown name comes from the wrapped castDevice, not from CastDevice2 itself.
        holder.deviceName.text = castDevice.castDevice.friendlyName
    }

    override fun getTagIds() = listOf(R.string.color_text_primary_tag, R.string.color_separator_tag)

    /**
     * Every viewType maps to one layout, so all rows look alike.
     */
    override fun getLayoutResId(viewType: Int) = R.layout.item_cast_device

    open class CastDeviceViewHolder(
            themedItems: Map<String, ListItemWidgetAttributes>,
            itemView: View,
            context: Context,
            themeHelper: WidgetThemer
    ) : ThemedViewHolder(itemView, themedItems, themeHelper) {

        /**
         * Looked up once when the holder is built, then reused on each rebind.
         */
        val deviceName: TextView = itemView.findViewById(R.id.deviceName)
    }
}
