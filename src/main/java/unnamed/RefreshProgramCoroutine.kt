/*
 * Keeps a search row's channel showing its current program. Each pass fetches the program in the
 * caller's context, then stores it and rebinds the row on the main dispatcher, until the coroutine
 * is cancelled.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mobile.fenlebex.ui.search.livetv.programms.adapter.SearchProgramHoldingLayout
import tv.fenlebex.base.model.UiMobileChannel

private suspend fun SearchProgramHoldingLayout.refreshProgram(channel: UiMobileChannel) {

    // Polls the channel's current program every 30 seconds
    while (true) {

        try {
            val currentShow = channelInfoProvider.getCurrentProgram(channel.id)
            withContext(coroutineContextProvider.getMainDispatcher()) {
                channel.uiShowItem = currentShow
                bind(channel, true)
            }

        } catch (exception: Exception) {
            // A failed fetch clears the show and rebinds, so a stale program is not left on
            // screen.
            withContext(coroutineContextProvider.getMainDispatcher()) {
                channel.uiShowItem = null
                bind(channel, true)
                logger.logError(exception)
            }
        }

        delay(30_000)
    }
}
