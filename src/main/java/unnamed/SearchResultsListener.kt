package unnamed

import tv.fenlebex.base.model.UiMobileChannel

/** Search progress and channel events reported to the search screen. */
interface SearchResultsListener {
    fun onSearchStarted()
    fun onSearchFinished()
    fun onSearchCancelled()
    fun onSearchCleared()
    fun onChannelSelected(uiMobileChannel: UiMobileChannel)
    fun refreshChannels(uiMobileChannel: UiMobileChannel)
    fun onRetry()
}
