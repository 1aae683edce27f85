/*
 * Calls a presenter makes on the live channel list screen: rows, empty view, scroll position and
 * refresh, the player's coroutine scope, and what follows a channel tap, a purchase offer or
 * another subscription.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiMobileChannel

interface ChannelListView {
    fun getPlayerState(): LifecycleCoroutineScope
    fun isVisibleToUser(): Boolean
    fun setChannels(items: List<UIChannelItemWrapper>)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun scrollToPosition(position: Int)
    fun refreshChannelList(position: Int?)
    fun onMobileChannelClick(uiMobileChannel: UiMobileChannel)
    fun showPurchaseOptions(channelId: String)
    fun showInOtherSubscription(channelId: String)
}
