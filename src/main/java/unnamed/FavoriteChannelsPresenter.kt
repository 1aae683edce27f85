package unnamed

import com.peotv.peotvgo.R
import javax.inject.Inject
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.user.UserInfoProvider

class FavoriteChannelsPresenter @Inject constructor(private val view: FavoriteChannelsView, private val channelInfoProvider: ChannelInfoProvider, private val logger: ErrorMessageHandler, private val userInfoProvider: UserInfoProvider, private val translationManager: Localizer) : FavoriteChannelsContract {

    private var requestDisposable: a52? = null
    private val favoriteChannels = mutableListOf<UIChannelItemWrapper>()

    override fun loadFavoriteChannels() {
        favoriteChannels.clear()
        view.setLoading(true)
        requestDisposable?.dispose()
        // favoriteChannels is cleared before each request. On failure the adapter therefore gets
        // an empty list and the empty view shows.
        requestDisposable = channelInfoProvider.getChannelInfos(ChannelCategoryType.FAVORITES)
                .i(x42.a())
                .j( {
                    favoriteChannels.addAll(it)
                    (view as ManageFavoriteChannelsScreen).manageFavoriteChannelListAdapter.setItems(it)
                    view.setEmptyViewVisible(it.isEmpty())
                    view.setLoading(false)
                }, {
                    view.showItem(translationManager.localize("error_generic"), R.string.error_generic)
                    logger.showError(it)
                    (view as ManageFavoriteChannelsScreen).manageFavoriteChannelListAdapter.setItems(favoriteChannels)
                    view.setEmptyViewVisible(favoriteChannels.isEmpty())
                    view.setLoading(false)
                })
    }
}
