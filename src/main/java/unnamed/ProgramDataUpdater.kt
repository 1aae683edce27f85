/*
 * Keeps one channel row's current program up to date. run loops until its coroutine is cancelled.
 * On each pass it asks the layout's channelInfoProvider for the program, stores it on the layout's
 * current channel and binds a fresh UiMobileChannel on the main dispatcher. If anything fails, it
 * binds the original channel with no program and logs the error.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import mobile.fenlebex.ui.baselivetv.livetv.adapter.ChannelHoldingLayout

import tv.fenlebex.base.model.UiMobileChannel

class ProgramDataUpdater(
    private val layout: ChannelHoldingLayout,
    private val channel: UiMobileChannel
) {

    // Refreshes the channel's current program every 30 seconds
    suspend fun run() {
        while (true) {
            try {
                // The fetch runs on the caller's dispatcher; only the binding moves to the main
                // dispatcher.
                val program = layout.channelInfoProvider.getCurrentProgram(channel.id)

                val oldChannel = layout.uiMobileChannel
                // When the layout has no channel, the ?. skips this store.
                oldChannel?.uiShowItem = program

                withContext(layout.coroutineContextProvider.mainDispatcher) {
                    // A new object is bound, copied field by field from the constructor's channel
                    // with uiShowItem replaced, so on success that channel is left unchanged.
                    layout.bindChannel(
                        UiMobileChannel(
                            id = channel.id,
                            channelNumber = channel.channelNumber,
                            name = channel.name,
                            icon = channel.icon,
                            number = channel.number,
                            uiShowItem = program,
                            type = channel.type,
                            underParentalControl = channel.underParentalControl,
                            broadcasting = channel.broadcasting,
                            pauseAndResume = channel.pauseAndResume,
                            timeshiftable = channel.timeshiftable,
                            favorite = channel.favorite,
                            uid = channel.uid,
                            purchaseStatus = channel.purchaseStatus
                        ),
                        true
                    )
                }
            } catch (e: Exception) {
                // On failure, the constructor's channel is changed in place: its program is
                // cleared, it is rebound, and the stack trace goes to the layout's logger.
                withContext(layout.coroutineContextProvider.mainDispatcher) {
                    channel.uiShowItem = null
                    layout.bindChannel(channel, true)
                    layout.logger.printStackTrace(e)
                }
            }

            // delay is 30000 ms. It suspends, and it ends the loop by throwing once the coroutine
            // is cancelled.
            delay(30000L)
        }
    }
}
