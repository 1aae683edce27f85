/*
 * Reports whether a channel's current show spans the present system time.
 */
package unnamed

import tv.fenlebex.base.model.UiMobileChannel

object ChannelAiringChecker {
    fun isOnAir(uiMobileChannel: UiMobileChannel): Boolean {
        uiMobileChannel.uiShowItem?.run {
            val startTime = startTime
            val endTime = endTime
            val time = System.currentTimeMillis()
            // Both bounds are inclusive; no show item means false.
            return (startTime <= time && endTime >= time)
        }
        return false
    }
}
