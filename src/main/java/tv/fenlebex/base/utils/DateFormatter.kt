/*
 * Renders epoch milliseconds and ZonedDateTime values as text using SimpleDateFormat patterns in
 * the default locale. ZonedDateTime inputs go through the private formatter, which sets the
 * formatter's zone to the value's own zone. Long inputs are formatted in the JVM default zone.
 */
package tv.fenlebex.base.utils

import android.annotation.SuppressLint
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats dates and times using the current default locale.
 */
object DateFormatter {

    private val DATE_FORMAT_DAY_MONTH_YEAR = "dd.MM.yyyy"
    const val DATE_FORMAT_MMM = "dd MMM yyyy"

    private val DATE_FORMAT_HOURS_MINUTES = "HH:mm"
    private val DATE_FORMAT_HOURS_MINUTES_SECONDS = "HH:mm:ss"
    private val DATE_FORMAT_MINUTES_SECONDS = "mm:ss"

    fun formatTime(time: ZonedDateTime): String {
        return simpleDateFormatter(DATE_FORMAT_HOURS_MINUTES, time)
    }

    fun formatHourTime(time: ZonedDateTime): String {
        return simpleDateFormatter(DATE_FORMAT_HOURS_MINUTES_SECONDS, time)
    }

    fun formatMinutesTime(time: ZonedDateTime): String {
        return simpleDateFormatter(DATE_FORMAT_MINUTES_SECONDS, time)
    }

    fun formatDate(time: Long): String {
        return simpleDateFormatter(DATE_FORMAT_DAY_MONTH_YEAR, time)
    }

    /**
     * The format argument must be a valid SimpleDateFormat pattern, because an invalid one makes
     * the constructor throw IllegalArgumentException.
     */
    fun formatDate(time: Long, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(time)
    }

    @SuppressLint("SimpleDateFormat")
    private fun simpleDateFormatter(pattern: String, time: ZonedDateTime): String {
        with(SimpleDateFormat(pattern, Locale.getDefault())) {
            // Without this line the formatter would use the device zone, so a time held in any
            // other zone would print shifted by the offset difference.
            timeZone = TimeZone.getTimeZone(time.zone)
            // millis() drops the sub-second part, which none of the patterns here display anyway.
            return format(with(ZonedDateTimeUtils) { time.millis() })
        }
    }

    private fun simpleDateFormatter(pattern: String, time: Long): String {
        return SimpleDateFormat(pattern, Locale.getDefault()).format(time)
    }

    /**
     * Uses the default locale's medium date style instead of a fixed pattern, so the field order
     * and month text vary by locale.
     */
    fun formatLocaleMediumDate(time: Long): String {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(time))
    }
}
