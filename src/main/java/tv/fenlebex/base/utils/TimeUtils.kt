/*
 * Provides program timing helpers built on the whole-second conversions in ZonedDateTimeUtils,
 * plus progress arithmetic on 0 to 1000 and 0 to 100 scales.
 */
package tv.fenlebex.base.utils

import java.time.ZonedDateTime

object TimeUtils {

    const val SECOND_MS = 1000L
    private const val SEEK_DIFF = 1000f
    private const val TO_PERCENT = 100f

    private fun toMinutes(millis: Long): Long = millis / SECOND_MS / 60

    fun getDuration(mills: Long, durationMills: Long): ZonedDateTime {
        return with(ZonedDateTimeUtils) {
            val startTime = getDateTimeFromMills(mills)
            // Returns the moment durationMills before mills, in the system zone, with the duration
            // cut to whole seconds.
            startTime.minusMills(durationMills)
        }
    }

    fun getTimePassedInMinutes(startTime: Long): Long {
        return with(ZonedDateTimeUtils) {
            val startDateTime = getDateTimeFromMills(startTime)
            val now = ZonedDateTime.now()
            val startTimeMill = startDateTime.millis()
            val nowMill = now.millis()
            // Integer division rounds down, so 150000 ms gives 2 minutes. A start in the future
            // gives zero or a negative count.
            toMinutes(nowMill - startTimeMill)
        }
    }

    fun calcProgressBarWidth(airTime: Long, diff: Long): Float = (SEEK_DIFF).run {
        // Reduces to SEEK_DIFF * diff / airTime, which is progress on a 0 to 1000 scale. For
        // example, airTime 3600000 and diff 900000 give 1000 - 750 = 250. A non-positive airTime
        // returns 0, which avoids division by zero.
        return if (airTime > 0L) this - airTime.toFloat().minus(diff).times(this)
            .div(airTime.toFloat()) else 0f
    }

    fun calculateRealPositionForDuration(positionPercent: Long, duration: Long): Long {
        // positionPercent is read on a 0 to 1000 scale, so 250 of a 60000 duration gives 15000.
        return (positionPercent / 1000f * duration).toLong()
    }

    fun isCurrentProgram(airTime: Long, diff: Long): Boolean = (TO_PERCENT).run {
        // Evaluates the same expression on a 0 to 100 scale, 100 * diff / airTime. The result must
        // lie strictly between 0 and 100, so with a positive airTime, diff has to be positive and
        // smaller than airTime.
        return (this - airTime.toFloat().minus(diff).times(this).div(airTime.toFloat())) > 0 &&
                (this - airTime.toFloat().minus(diff).times(this).div(airTime.toFloat())) < this
    }
}
