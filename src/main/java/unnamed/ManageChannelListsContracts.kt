package unnamed

import androidx.fragment.app.Fragment
import tv.fenlebex.base.model.UIChannelItemWrapper

/** Host of the channel-list tabs: told which tab changed its channels (null: reload every tab). */
interface ChannelDataChangedListener {
    fun onFragmentChanged(fragment: Fragment?)
}

/** View of the favourite-channels tab; BaseFragment and EmptyListFragment implement it. */
interface FavoriteChannelsView {
    fun showLoading(isVisible: Boolean)
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showPlainMessage(message: String, contentDescriptionResId: Int)
}

interface FavoriteChannelsContract {
    fun loadFavoriteChannels()
}

/** Row events of the favourite-channels list: the new order after a drag, and a removal. */
interface FavoritesClickListener {
    fun onChannelDataChanged(data: List<UIChannelItemWrapper>)
    fun onChannelRemoveClicked(item: UIChannelItemWrapper)
}
