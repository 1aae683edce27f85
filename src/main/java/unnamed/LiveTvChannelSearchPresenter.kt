/*
 * Drives a searchable channel list: it keeps the channels the view shows, decides what a tap on a
 * channel leads to and toggles favorites. setChannels fills channelItems once. onChannelClicked
 * looks the channel up on the IO dispatcher and, back on the main dispatcher, routes by purchase
 * status to a purchase dialog, an other-subscription dialog, a parental PIN prompt or playback. A
 * verified PIN resumes through pendingChannelItem. Playback hands the whole list and the tapped
 * index to the parent presenter, and toggleFavorite updates the local flags and redraws once the
 * Rx call succeeds.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

@FragmentScope
class LiveTvChannelSearchPresenter @Inject constructor(
        private val view: LiveTvChannelSearchView,
        private val parentPresenter: PlayerControls,
        private val parentalLockedManager: ParentalLockManager,
        private val userInfoProvider: UserInfoProvider,
        private val logger: ErrorMessageHandler,
        private val channelInfoProvider: ChannelInfoProvider,
        private val coroutineContextProvider: DispatcherProvider
) : LiveTvChannelSearchContract {

    /**
     * Holds the running favorite request; each new toggle disposes the previous one, so only the
     * latest result is applied.
     */
    private var disposable: Disposable? = null

    /**
     * Filled only by the first setChannels call that brings channels; while it is empty,
     * onChannelClicked does nothing.
     */
    private var channelItems: MutableList<UIChannelItemWrapper> = mutableListOf()

    /**
     * Set only when a PIN is required and never cleared, so a later onParentalPinVerified replays
     * the same item.
     */
    private var pendingChannelItem: UIChannelItemWrapper? = null

    override fun setChannels(uiMobileChannels: ArrayList<UiMobileChannel>) {
        // Example: a first call with 3 channels fills the list, and a later call with 5 leaves
        // both the list and the view unchanged. A first call with none shows the empty view and
        // keeps the list empty, so the next call is still accepted.
        if (channelItems.isEmpty()) {
            if (uiMobileChannels.isEmpty()) {
                view.setEmptyViewVisible(true)
            } else {
                val channelWrappers = uiMobileChannels.map { UIChannelItemWrapper(it, false) }
                channelItems.addAll(channelWrappers)
                view.showChannels(channelWrappers)
                view.setEmptyViewVisible(false)
            }
        }
    }

    override fun onParentalPinVerified() {
        pendingChannelItem?.let {
            playChannel(it)
        }
    }

    private fun playChannel(item: UIChannelItemWrapper) {
        val channel = item.uiMobileChannel
        val channels = ArrayList<UiMobileChannel>()
        // Stays 0 if no id matches; with duplicate ids the last match wins. Example: ids [a, b, c]
        // with b tapped give position 1 and channels [a, b, c].
        var channelPosition = 0
        channelItems.forEachIndexed { index, channelItem ->
            if (channelItem.uiMobileChannel.id == channel.id) {
                channelPosition = index
            }

            channels.add(channelItem.uiMobileChannel)
        }

        parentPresenter.showChannelList(channels, channelPosition, false, channel.id)
    }

    /**
     * Forwards the id unchanged to setChannelName.
     */
    override fun openChannel(channelId: String) { parentPresenter.setChannelName(channelId) }

    override fun onChannelClicked(item: UIChannelItemWrapper) {
        if (channelItems.isNotEmpty()) {
            // Runs in the view's coroutine scope; the lookup is done on the IO dispatcher.
            view.coroutineScope.launch(coroutineContextProvider.ioDispatcher) {
                try {
                    val channel = channelInfoProvider.getChannel(item.uiMobileChannel.id)
                    withContext(coroutineContextProvider.mainDispatcher) {
                        // Statuses are compared by enum name. PAYABLE and PRE_ORDER both open the
                        // purchase dialog, and every other status, listed or not, falls through to
                        // the parental check.
                        val purchaseStatus = channel.purchaseStatus.name
                        val payable = PurchaseStatus.PAYABLE.name
                        val preOrder = PurchaseStatus.PRE_ORDER.name
                        val inOtherSubscription = PurchaseStatus.IN_OTHER_SUBSCRIPTION.name

                        when (purchaseStatus) {
                            payable, preOrder -> view.showPurchaseDialog(item.uiMobileChannel.id)
                            inOtherSubscription -> view.showOtherSubscriptionDialog(item.uiMobileChannel.id)
                            else ->{
                                // The PIN prompt appears only when the lock is enabled and the
                                // channel is flagged; otherwise the channel plays at once.
                                if (parentalLockedManager.isParentalLockEnabled() && item.uiMobileChannel.underParentalControl) {
                                    pendingChannelItem = item
                                    view.showParentalPinDialog()
                                } else {
                                    playChannel(item)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, whether in the lookup or in the main-thread branch, only resets
                    // fullscreen, and no message is shown.
                    withContext(coroutineContextProvider.mainDispatcher) {
                        parentPresenter.setFullscreen(false)
                    }
                }
            }
        }
    }

    override fun toggleFavorite(uiMobileChannel: UiMobileChannel) {
        // setFullscreen(true) here is paired with setFullscreen(false) in both the success and
        // error callbacks.
        parentPresenter.setFullscreen(true)
        disposable?.dispose()
        // A favorite channel is removed, otherwise it is added; the result is observed on the main
        // thread because the callbacks update the view.
        disposable = (if (uiMobileChannel.favorite)
            userInfoProvider.removeChannelFromFavorites(uiMobileChannel.id)
        else
            userInfoProvider.addChannelToFavorites(uiMobileChannel.id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // Every item with the same id gets the inverse of the passed channel's flag,
                    // then the whole list is redrawn.
                    channelItems.forEach {
                        if (uiMobileChannel.id == it.uiMobileChannel.id) {
                            it.uiMobileChannel.favorite = !uiMobileChannel.favorite
                        }
                    }
                    view.showChannels(channelItems)
                    parentPresenter.setFullscreen(false)
                }, { error ->
                    if (error is NoDataException) {
                        view.showChannels(channelItems)
                        view.setEmptyViewVisible(true)
                    } else {
                        logger.showError(error)
                    }
                    parentPresenter.setFullscreen(false)
                })
    }
}
