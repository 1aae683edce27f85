package unnamed

import kotlinx.coroutines.withContext
import tv.fenlebex.api.data.dto.SearchCriteria

/**
 * Search content coroutine
 * Function that fetches the search results when the user performs a search
 */
internal suspend fun SearchPresenter.searchContentCoroutine(query: String, filters: List<SearchCriteria>)
{
    try
    {
        val dataWrapper =
            searchProvider.searchForContent(
                query,
                filters
            )

        // The result is stored and shown on the main dispatcher.
        withContext(coroutineContextProvider.getMainDispatcher())
        {
            searchResult = dataWrapper
            showResultsForType(dataWrapper)
        }
    }
    catch (e: Exception)
    {
        // Failures are only logged, and no results are shown.
        Logging.e(e)
    }
    finally
    {
        // Runs on success and on failure, so loading always ends.
        searchDoneCoroutine()
    }
}
