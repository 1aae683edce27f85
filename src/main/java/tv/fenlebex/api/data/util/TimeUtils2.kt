/*
 * Compares epoch-millisecond timestamps against the current wall-clock time and converts
 * ZonedDateTime values to epoch milliseconds.
 */
package tv.fenlebex.api.data.util

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

object TimeUtils2 {

    fun isInFuture(startTimestamp: Long): Boolean =
        startTimestamp > System.currentTimeMillis()

    fun isInPast(endTimestamp: Long): Boolean =
        endTimestamp < System.currentTimeMillis()

    /**
     * The start is inclusive and the end exclusive, so now == endTimestamp counts as not between.
     */
    fun isBetween(startTimestamp: Long, endTimestamp: Long): Boolean {
        val currentTimestamp = System.currentTimeMillis()
        return startTimestamp <= currentTimestamp && endTimestamp > currentTimestamp
    }

    /**
     * Integer division drops sub-second parts, e.g. 1999 ms adds 1 second.
     */
    fun nowPlusMillis(timeoutMillis: Long): ZonedDateTime =
        ZonedDateTime.now().plusSeconds(timeoutMillis / 1000)

    /**
     * Works in whole seconds, so any millisecond part of the time is dropped.
     */
    fun toEpochMillis(zonedDateTime: ZonedDateTime): Long = zonedDateTime.toEpochSecond() * 1000

    /**
     * Truncates to midnight in the value's own zone.
     */
    fun toStartOfDayMillis(zonedDateTime: ZonedDateTime): Long =
        zonedDateTime.truncatedTo(ChronoUnit.DAYS).toEpochSecond() * 1000

    /**
     * The window runs from today's midnight minus range days to today's midnight plus range days,
     * with both edges inside. With range 1, tomorrow at 10:00 is already outside.
     */
    fun isOutsideDayRange(date: ZonedDateTime, range: Int): Boolean {
        val startOfDay = ZonedDateTime.now().truncatedTo(ChronoUnit.DAYS)
        val minDate = startOfDay.minusDays(range.toLong())
        val maxDate = startOfDay.plusDays(range.toLong())
        return date.isBefore(minDate) || date.isAfter(maxDate)
    }

}
