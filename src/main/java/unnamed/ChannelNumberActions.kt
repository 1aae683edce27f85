/*
 * Lets a channel row open the number dialog and report changed channel data.
 */
package unnamed

import tv.fenlebex.base.model.UIChannelItemWrapper

interface ChannelNumberActions {
    fun showChannelNumberDialog(item: UIChannelItemWrapper)
    fun notifyChannelDataChanged()
}
