/*
 * Presents search for a player screen. Queries and search history load on the IO dispatcher inside
 * the coroutine scope the view returns from getPlayerState, and results go back to the view on the
 * main dispatcher. searchResult caches the last result, so tab switches and setSearchType can
 * redraw without another request, and searchType picks which of the three layouts
 * showResultsForType uses. Fullscreen, track selection and progress changes go to the parent
 * PlayerControls. openPlayer resolves a search hit to a channel position and opens the live TV
 * playout screen with the channel list in a Bundle.
 */
package unnamed

import android.os.Bundle
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.base.FragmentScope
import tv.fenlebex.base.exceptions.NoDataException
import tv.fenlebex.base.model.UiMobileChannel
import tv.fenlebex.base.model.UiPlayerData
import tv.fenlebex.libs.api.info.ChannelInfoProvider
import tv.fenlebex.libs.api.search.SearchProvider

@FragmentScope
class SearchPresenter @Inject constructor(
    private val view: SearchContract.SearchView,
    internal val parentPresenter: PlayerControls,
    internal val searchProvider: SearchProvider,
    private val channelInfoProvider: ChannelInfoProvider,
    internal val coroutineContextProvider: DispatcherProvider
) : SearchContract.SearchPresenter
{

    @Inject
    lateinit var logger: ErrorMessageHandler

    // While this is null, the tab handlers and setSearchType show no results.
    internal var searchResult: SearchProvider.SearchResultDataWrapper? = null
    // This stays empty until setSearchType runs, and showResultsForType throws for it as for any
    // unsupported value.
    private var searchType = ""

    override fun onBackPressed() = parentPresenter.showControls()

    override fun onVodTabSelected() {
        searchResult?.let { view.showVodItems(it.uiTVodSubcategoryInnerItems, false) }
    }

    override fun onChannelsTabSelected() {
        searchResult?.let { view.showMobileChannels(it.uiMobileChannels) }
    }

    override fun search(searchQuery: String) {
        // Blank or whitespace-only queries are ignored without any view change.
        if (!searchQuery.isBlank()) {
            parentPresenter.setFullscreen(true)
            // The query is matched against name, description, genre and cast.
            val criteria = listOf(SearchCriteria.NAME, SearchCriteria.DESCRIPTION, SearchCriteria.GENRE, SearchCriteria.CAST)
            view.getPlayerState().launch(coroutineContextProvider.ioDispatcher,
                    block = { searchContentCoroutine(searchQuery, criteria) })
        }
    }

    override fun onProgramsTabSelected() {
        searchResult?.let { view.showPrograms(it.uiPrograms) }
    }

    override fun setSearchType(searchType: String, setNavigation: Boolean?) {
        // Only an explicit true changes the parent layout; null and false skip this block.
        setNavigation?.takeIf{it}?.let {
            parentPresenter.setFullscreen(false)
            parentPresenter.setTrackSelection(false)
            parentPresenter.setProgress(5)
        }

        this.searchType = searchType
        // Cached results are redrawn for the new type before start reloads the search history.
        searchResult?.let { showResultsForType(it) }
        start()
    }

    override fun openPlayer(uiPlayerData: UiPlayerData) {
        parentPresenter.setFullscreen(true)
        // This is an ArrayList because Bundle.putParcelableArrayList requires one.
        val mobileChannels = arrayListOf<UiMobileChannel>()
        view.getPlayerState().launch(coroutineContextProvider.ioDispatcher) {

            try {
                val channelCategories = channelInfoProvider.getChannelCategories()
                if (channelCategories.isNotEmpty()) {
                    // Only the first category's channels are searched. For example, ids [7, 9, 12]
                    // with channelID 9 give position 1, while a channel found only in another
                    // category throws and is shown as an error.
                    val channels = channelInfoProvider.getChannelsWithCurrentProgramInfoAndFavoriteStatus(channelCategories.first().id, false)
                    withContext(coroutineContextProvider.mainDispatcher)
                    {
                        mobileChannels.addAll(channels)
                        val id = uiPlayerData.channelID
                        val pos = mobileChannels.indexOfFirst { it.id == id }
                        if (pos >= 0) {
                            val args = Bundle()
                            args.putParcelableArrayList("EXTRA_UI_MOBILE_CHANNELS", mobileChannels)
                            args.putInt("EXTRA_UI_MOBILE_CHANNEL_POSITION", pos)
                            args.putBoolean("EXTRA_UI_LOAD_ALL_CHANNELS", false)
                            args.putString("EXTRA_SELECTED_CATEGORY", null)
                            args.putBoolean("EXTRA_THUMBNAILS_ENABLED", false)
                            args.putParcelable("EXTRA_UI_PLAYER_DATA", uiPlayerData)
                            args.putBoolean("EXTRA_IS_CHANNEL_CLICK", false)
                            parentPresenter.openScreen("LIVE_TV_PLAYOUT", args)
                        } else throw Exception("Can't find channel with id ${uiPlayerData.channelID}.")
                    }
                }
                else throw NoDataException()
            }
            catch (e: Exception) { withContext(coroutineContextProvider.mainDispatcher, { logger.showError(e) }) }
            finally
            {
                // This runs on success, on a missing channel and on failure alike, undoing the
                // fullscreen set at the start of openPlayer.
                withContext(coroutineContextProvider.mainDispatcher) {
                    parentPresenter.setFullscreen(false) }
            }
        }
    }

    override fun start()
    {
        view.getPlayerState().launch(coroutineContextProvider.ioDispatcher) {
            try {
                // Failures are logged and reported, and the loading indicator is hidden.
                val criteria = searchProvider.getSearchHistory()
                withContext(coroutineContextProvider.mainDispatcher) {
                    view.showSearchHistory(criteria)
                    view.hideSearchHistoryLoading()
                }
            }
            catch (e: Exception) {
                logger.logError(e)
                withContext(coroutineContextProvider.mainDispatcher) {
                    view.hideSearchHistoryLoading()
                    logger.showError(e)
                }
            }
        }
    }

    internal fun showResultsForType(result: SearchProvider.SearchResultDataWrapper) {
        // Unknown types, including the initial empty string, throw IllegalArgumentException, which
        // reaches setSearchType's caller when a result is cached.
        when (searchType) {
            "SEARCH_TYPE_PROGRAMS" -> view.showProgramsAndChannels(result.uiPrograms, result.uiMobileChannels)
            "SEARCH_TYPE_ALL" -> view.showResultCounts(result.uiPrograms.size, result.uiMobileChannels.size, result.uiTVodSubcategoryInnerItems.size)
            "SEARCH_TYPE_VOD" -> view.showVodItems(result.uiTVodSubcategoryInnerItems, true)
            else -> throw IllegalArgumentException("Search type not supported")
        }
    }

    override fun onDetach() {}
}
