package unnamed

import javax.inject.Inject

import tv.fenlebex.libs.api.info.ChannelInfoProvider

class ChannelInfoPresenter @Inject constructor(
    private val view: ChannelInfoView,
    private val parentPresenter: ParentPresenter,
    private val channelInfoProvider: ChannelInfoProvider,
    private val logger: ErrorMessageHandler,
    private val translationManager: Localizer
) : ChannelInfoContract {

    /**
     * Holds the current subscription handle, or null when none is active.
     */
    private var subscription: SubscriptionHandle? = null
}
