package unnamed

import tv.fenlebex.base.model.UiMobileChannel

/** Search result events reported to the search screen. */
interface SearchResultsListener {
    fun onSearchCleared()
    fun onChannelSelected(uiMobileChannel: UiMobileChannel)
    fun refreshChannels(uiMobileChannel: UiMobileChannel)
}
