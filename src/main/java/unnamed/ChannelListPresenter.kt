/*
 * Loads every channel from the channel info provider and passes the result to the view's adapter,
 * switching the loading indicator and the empty state around the request. loadChannels clears the
 * cached list, shows loading, cancels any earlier subscription and subscribes again. Both the
 * success and the error callbacks run on the main thread, and each ends by hiding the loading
 * indicator.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.libs.api.info.ChannelInfoProvider

/**
 * The view must be a RenumberChannelListFragment (a BaseFragment and EmptyListFragment), or the casts
 * below throw ClassCastException.
 */
class ChannelListPresenter @Inject constructor(
        @JvmField val view: RenumberChannelClickListener,
        @JvmField val channelsRepository : ChannelInfoProvider,
        @JvmField val logger: ErrorMessageHandler,
        private val translationManager: Localizer) : ChannelListContract {

    /**
     * Holds the current subscription. loadChannels disposes it before starting another, so an
     * older request's results never reach the view.
     */
    @JvmField var disposable: Disposable? = null
    /**
     * Cleared at the start of every load and filled only on success, so after a failed load the
     * adapter receives an empty list.
     */
    @JvmField val channels: MutableList<UIChannelItemWrapper> = mutableListOf()

    override fun loadChannels() {
        channels.clear()
        (view as BaseFragment).showLoading(true)

        this.disposable?.dispose()
        this.disposable = this.channelsRepository.getChannelInfos(ChannelCategoryType.ALL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { uiChannelItemWrapper: List<UIChannelItemWrapper> ->

                    // We got all channels, let's submit them to the adapter.
                    this.channels.addAll(uiChannelItemWrapper)

                    (this.view as RenumberChannelListFragment).renumberChannelListAdapter.setItems(uiChannelItemWrapper)
                    (this.view as EmptyListFragment).setEmptyViewVisible(uiChannelItemWrapper.isEmpty())
                    (this.view as BaseFragment).showLoading(false)
                }, { throwable: Throwable ->

                    // Show error message while loading ChannelInfos.
                    (view as BaseFragment).showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
                    logger.showError(throwable)

                    // Submitting empty list.
                    (this.view as RenumberChannelListFragment).renumberChannelListAdapter.setItems(this.channels)
                    (this.view as EmptyListFragment).setEmptyViewVisible(channels.isEmpty())
                    (this.view as BaseFragment).showLoading(false)
                })
    }
}
