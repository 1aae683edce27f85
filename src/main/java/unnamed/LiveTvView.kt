/*
 * Contract a live-TV channel screen fulfils for its presenter: the channel list, the empty state,
 * and the purchase, other-subscription and parental-lock prompts.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import tv.fenlebex.base.model.UiMobileChannel

interface LiveTvView {
    fun getPlayerState(): LifecycleCoroutineScope
    fun isVisible(): Boolean
    fun setChannels(items: List<UiMobileChannel>)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showPurchaseOptions(id: String)
    fun showChannelInOtherSubscription(id: String)
    fun showParentalLock()
}
