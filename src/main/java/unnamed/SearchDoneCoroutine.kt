package unnamed

import kotlinx.coroutines.withContext

/**
 * Search done coroutine
 * Function that it is called when the search is completed
 * Clears the loading state
 */
internal suspend fun SearchPresenter.searchDoneCoroutine()
{
    withContext(coroutineContextProvider.getMainDispatcher())
    {
        // The loading state drives the UI, so it is cleared on the main dispatcher.
        parentPresenter.setLoading(false)
    }
}
