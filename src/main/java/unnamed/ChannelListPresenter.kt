package unnamed

import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.libs.api.info.ChannelInfoProvider

/**
 * The view must be a BaseFragment, ChannelListFragment and EmptyStateView at once, or the casts
 * below throw ClassCastException.
 */
class ChannelListPresenter @Inject constructor(
        private val view: ChannelListView,
        private val channelInfoProvider : ChannelInfoProvider,
        private val logger: ErrorMessageHandler,
        private val translationManager: Localizer) : ChannelPresenter {

    private var subscription: a52? = null
    private val channels: MutableList<UIChannelItemWrapper> = mutableListOf()

    override fun loadChannels() {
        // Cleared first so a reload replaces the previous result instead of appending to it. The
        // error branch therefore always submits an empty list.
        channels.clear()
        (view as BaseFragment).setLoading(true)

        // The earlier load is disposed so its late result cannot land in the freshly cleared list.
        this.subscription?.dispose()
        this.subscription = this.channelInfoProvider.getChannelInfos(ChannelCategoryType.ALL)
                .i(x42.a())
                .j( { uiChannelItemWrapper: List<UIChannelItemWrapper> ->

                    // We got all channels, let's submit them to the adapter.
                    this.channels.addAll(uiChannelItemWrapper)

                    (this.view as ChannelListFragment).renumberChannelListAdapter.submitChannels(uiChannelItemWrapper)
                    (this.view as EmptyStateView).setEmptyViewVisible(uiChannelItemWrapper.isEmpty())
                    (this.view as BaseFragment).setLoading(false)
                }, { throwable: Throwable ->

                    // Show error message while loading ChannelInfos.
                    (view as BaseFragment).showErrorMessage(translationManager.localize("error_generic"), R.string.error_generic)
                    logger.handleError(throwable)

                    // Submitting empty list.
                    (this.view as ChannelListFragment).renumberChannelListAdapter.submitChannels(this.channels)
                    (this.view as EmptyStateView).setEmptyViewVisible(channels.isEmpty())
                    (this.view as BaseFragment).setLoading(false)
                })
    }
}
