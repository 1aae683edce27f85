/*
 * Declares the contracts of the live TV search results. The program list has a view, a presenter
 * and a Dagger subcomponent that injects each row layout. The channel list has its own view and
 * presenter contract, working on UIChannelItemWrapper rows. Both views show empty states and the
 * subscription and parental dialogs.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import dagger.Subcomponent
import kotlinx.coroutines.CoroutineScope
import mobile.fenlebex.ui.search.livetv.programms.adapter.SearchProgramHoldingLayout
import tv.fenlebex.base.model.UIChannelItemWrapper
import tv.fenlebex.base.model.UiMobileChannel

/** View of the live TV program search results (SearchProgramsFragment). */
interface SearchProgramsContract {
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showChannels(uiMobileChannels: List<UiMobileChannel>)
    fun hideTvSeriesHint()
    fun getPlayerState(): LifecycleCoroutineScope
    /**
     * Both subscription dialogs take the id of the channel they concern.
     */
    fun showActiveSubscriptionDialog(id: String)
    fun showNonActiveSubscriptionDialog(id: String)
    fun showParentalLockDialog()
    fun openChannelDetails(mobileChannel: UiMobileChannel)
}

interface LiveTvSearchPresenter {
    fun showChannels(uiMobileChannels: ArrayList<UiMobileChannel>)
    fun onStart()
    fun onChannelSelected(channelId: String)
    fun onChannelClicked(channel: UiMobileChannel)
    fun onDestroy()
}

/** Injects one program row of the search results. */
@Subcomponent
interface ProgramItemSubComponent {
    /**
     * Fills the injected members of one SearchProgramHoldingLayout row.
     */
    fun inject(layout: SearchProgramHoldingLayout)

    /**
     * Dagger generates this Builder, and build() needs no arguments before it.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): ProgramItemSubComponent
    }
}

/** View of the live TV channel search results. */
interface LiveTvChannelSearchView {
    /**
     * This view exposes its coroutine scope as a property, while the program view uses
     * getPlayerState().
     */
    val coroutineScope: CoroutineScope
    fun setEmptyViewVisible(isVisible: Boolean)
    fun showChannels(items: List<UIChannelItemWrapper>)
    fun showPurchaseDialog(channelId: String)
    fun showOtherSubscriptionDialog(channelId: String)
    fun showParentalPinDialog()
}

interface LiveTvChannelSearchContract {
    /**
     * setChannels takes the raw channel list, while onChannelClicked receives a wrapped row.
     */
    fun setChannels(uiMobileChannels: ArrayList<UiMobileChannel>)
    fun onParentalPinVerified()
    fun openChannel(channelId: String)
    fun onChannelClicked(item: UIChannelItemWrapper)
    fun toggleFavorite(uiMobileChannel: UiMobileChannel)
}
