/*
 * Loads the user's favorite channels and shows them through the list adapter of the management
 * fragment. Each load clears the cached list, cancels the earlier request and shows a loading
 * indicator. The result is handled on the Android main thread, where the list, the empty view and
 * the indicator are updated on both success and failure.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

class FavoriteChannelsPresenter @Inject constructor(@JvmField val view: FavoriteChannelsView, private val channelInfoProvider: ChannelInfoProvider, private val logger: ErrorMessageHandler, @JvmField val channelsRepository: UserInfoProvider, private val translationManager: Localizer) : FavoriteChannelsContract {

    @JvmField var requestDisposable: Disposable? = null
    @JvmField val favoriteChannels = mutableListOf<UIChannelItemWrapper>()

    override fun loadFavoriteChannels() {
        favoriteChannels.clear()
        view.showLoading(true)
        // Disposing the previous subscription stops an older request from adding its channels
        // after a newer load has started.
        requestDisposable?.dispose()
        requestDisposable = channelInfoProvider.getChannelInfos(ChannelCategoryType.FAVORITES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    favoriteChannels.addAll(it)
                    (view as ManageFavoriteChannelsFragment).manageFavoriteChannelListAdapter.setItems(it)
                    view.setEmptyViewVisible(it.isEmpty())
                    view.showLoading(false)
                }, {
                    // The cached list was cleared when this load began, so a failure shows an
                    // empty list and the empty view after the message and the log entry.
                    view.showPlainMessage(translationManager.localize("error_generic"), R.string.error_generic)
                    logger.showError(it)
                    (view as ManageFavoriteChannelsFragment).manageFavoriteChannelListAdapter.setItems(favoriteChannels)
                    view.setEmptyViewVisible(favoriteChannels.isEmpty())
                    view.showLoading(false)
                })
    }
}
