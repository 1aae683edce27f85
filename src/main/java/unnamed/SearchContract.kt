/*
 * Defines both sides of the search screen inside one interface. SearchView takes VOD items,
 * channels, programs, per-kind result counts and the search history. SearchPresenter takes the
 * query, the search type, tab choices, player opening and lifecycle calls.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.base.model.UiTVodSubcategoryInnerItem

interface SearchContract {

    interface SearchView {
        fun getPlayerState(): LifecycleCoroutineScope
        fun showVodItems(items: List<UiTVodSubcategoryInnerItem>, vodOnly: Boolean)
        fun showMobileChannels(uiMobileChannels: List<UiMobileChannel>)
        /**
         * Programs arrive as UiMobileChannel values, the same type the channel lists use.
         */
        fun showPrograms(uiPrograms: List<UiMobileChannel>)
        fun showProgramsAndChannels(uiPrograms: List<UiMobileChannel>, uiMobileChannels: List<UiMobileChannel>)
        /**
         * One count per result kind: TV programs, channels and VOD items.
         */
        fun showResultCounts(tvCount: Int, channelCount: Int, vodCount: Int)
        fun showSearchHistory(searchHistory: List<String>)
        fun hideSearchHistoryLoading()
    }

    interface SearchPresenter {
        fun start()
        fun search(searchQuery: String)
        fun setSearchType(searchType: String, setNavigation: Boolean?)
        fun onProgramsTabSelected()
        fun onChannelsTabSelected()
        fun onVodTabSelected()
        fun openPlayer(uiPlayerData: UiPlayerData)
        fun onBackPressed()
        fun onDetach()
    }
}
