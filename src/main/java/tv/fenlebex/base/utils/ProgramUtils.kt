/*
 * Tells whether a show item or program details is airing now by comparing its start and end times
 * with System.currentTimeMillis. A null argument counts as not current.
 */
package tv.fenlebex.base.utils

import tv.fenlebex.base.model.UiProgramDetails
import tv.fenlebex.base.model.UiShowItem

object ProgramUtils {

    fun isCurrentProgram(uiShowItem: UiShowItem?): Boolean {
        if (uiShowItem != null) {
            val startTime = uiShowItem.startTime
            val endTime = uiShowItem.endTime
            val timeNow = System.currentTimeMillis()
            // Start is inclusive and end is exclusive, so a program whose end equals the current
            // time is no longer current.
            return startTime <= timeNow && endTime > timeNow
        }
        return false
    }

    fun isCurrentProgram(programDetails: UiProgramDetails?): Boolean {
        return if (programDetails == null) {
            false
        } else {
            val timeNow = System.currentTimeMillis()
            val startTime = programDetails.startTime
            val endTime = programDetails.endTime
            startTime <= timeNow && endTime > timeNow
        }
    }
}
