/*
 * Shows live-channel search results and handles taps on them. showChannels caches the first
 * non-empty list it gets and hands it to the view. A tap fetches the full channel on the IO
 * dispatcher, then on the main dispatcher picks a subscription dialog, the parental lock dialog,
 * the channel details or playback through the parent presenter. The cached channels list is the
 * only shared state, and taps do nothing until it holds items.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.ChannelDto
import tv.fenlebex.api.data.dto.PurchaseStatus
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import javax.inject.Inject

@FragmentScope
class ChannelSearchPresenter @Inject constructor(
    private val view: SearchProgramsContract,
    private val parentPresenter: PlayerControls,
    private val parentalLockedManager: ParentalLockManager,
    private val channelInfoProvider: ChannelInfoProvider,
    private val coroutineContextProvider: DispatcherProvider
) : LiveTvSearchPresenter {

    /**
     * Holds the first non-empty list passed to showChannels. Later calls never change it, because
     * they skip the branch that adds items once the list has any.
     */
    private val channels = mutableListOf<UiMobileChannel>()

    override fun showChannels(uiMobileChannels: ArrayList<UiMobileChannel>) {
        // Only the first non-empty batch is stored and shown. Later batches are dropped and only
        // hide the series hint. An empty first batch shows the empty view and leaves channels
        // empty, so a later batch can still fill it.
        if (channels.isEmpty()) {
            if (uiMobileChannels.isEmpty()) {
                view.setEmptyViewVisible(true)
            } else {
                channels.addAll(uiMobileChannels)
                view.showChannels(uiMobileChannels)
                view.setEmptyViewVisible(false)
            }
        } else {
            view.hideTvSeriesHint()
        }
    }

    override fun onStart() {
        channels.isNotEmpty()
    }

    override fun onChannelSelected(channelId: String) {
        parentPresenter.setChannelName(channelId)
    }

    override fun onChannelClicked(channel: UiMobileChannel) {
        // A tap that arrives before any channels were shown is ignored.
        if (channels.isNotEmpty()) {
            // The channel is fetched on the IO dispatcher, and its result is handled on the
            // main dispatcher.
            view.getPlayerState().launch(coroutineContextProvider.getIoDispatcher()) {
                try {
                    val channelDto = channelInfoProvider.getChannel(channel.id)

                    withContext(coroutineContextProvider.getMainDispatcher()) {
                        purchase(channelDto, channel)
                    }
                } catch (e: Exception) {
                    withContext(coroutineContextProvider.getMainDispatcher()) {
                        parentPresenter.setFullscreen(false)
                    }
                }
            }
        }
    }

    private fun purchase(channelDto: ChannelDto, uiMobileChannel: UiMobileChannel) {
        // Statuses are compared by enum name. PAYABLE and PRE_ORDER both open the
        // active-subscription dialog.
        when (channelDto.purchaseStatus.name) {
            PurchaseStatus.PAYABLE.name, PurchaseStatus.PRE_ORDER.name -> {
                view.showActiveSubscriptionDialog(uiMobileChannel.id)
            }
            PurchaseStatus.IN_OTHER_SUBSCRIPTION.name -> {
                view.showNonActiveSubscriptionDialog(uiMobileChannel.id)
            }
            else -> {
                // The parental lock is checked before air status, so a locked channel never opens
                // details or starts playback while the lock is enabled.
                if (parentalLockedManager.isParentalLockEnabled() && uiMobileChannel.underParentalControl) {
                    view.showParentalLockDialog()
                } else if (!ChannelAiringChecker.isOnAir(uiMobileChannel)) {
                    view.openChannelDetails(uiMobileChannel)
                } else {
                    // Passes the tapped channel to the parent as a one-item list starting at index
                    // 0.
                    parentPresenter.showChannelList(
                        listOf(uiMobileChannel),
                        0,
                        true,
                        null
                    )
                }
            }
        }
    }

    override fun onDestroy() {
    }
}
