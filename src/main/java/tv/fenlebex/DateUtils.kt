/*
 * Static helpers that convert between "yyyy-MM-dd" strings, Date, ZonedDateTime and epoch
 * milliseconds. A null input gives null, and a failed parse or format is logged and returns null
 * instead of throwing.
 */
package tv.fenlebex

import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import unnamed.Logging

class DateUtils {

    companion object {

        @JvmStatic
        fun parseDate(dateString: String?): Date? {
            dateString ?: return null

            // A new SimpleDateFormat is built on each call, so instances are never shared between
            // threads. It is lenient by default, so a month of 13 rolls into the next year instead
            // of failing.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var date: Date? = null
            try {
                date = dateFormat.parse(dateString)

            } catch (ex: Exception) {
                Logging.logger.error(ex, "Error when converting dateString [$dateString] to Date")
            }
            return date
        }

        @JvmStatic
        fun formatDate(date: Date?): String? {
            date ?: return null

            // Formats in the default time zone, while formatZonedDateTime keeps the value's own
            // zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            var dateString: String? = null
            try {
                dateString = dateFormat.format(date)

            } catch (ex: Exception) {
                Logging.logger.error(ex, "Error when converting Date [$date] to dateString")
            }
            return dateString
        }

        @JvmStatic
        fun toStartOfDayMillis(date: Date?): Long? {
            date ?: return null

            // Uses the default zone, so a Date at 15:30 local time becomes 00:00:00.000 of the
            // same local day.
            val cal = Calendar.getInstance()
            cal.time = date
            cal[Calendar.HOUR_OF_DAY] = 0
            cal[Calendar.MINUTE] = 0
            cal[Calendar.SECOND] = 0
            cal[Calendar.MILLISECOND] = 0

            return cal.timeInMillis
        }

        @JvmStatic
        fun formatZonedDateTime(zonedDateTime: ZonedDateTime): String {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            return zonedDateTime.format(formatter)
        }

        @JvmStatic
        fun parseToStartOfDayMillis(date: String?) : Long? {
            date ?: return null
            // An unparsable string makes parseDate return null, which is passed on, so the result
            // is also null.
            return toStartOfDayMillis(parseDate(date))
        }

        @JvmStatic
        fun toEpochMillis(zonedDateTime: ZonedDateTime) : Long {
            // toEpochSecond drops the sub-second part, so 10.750 s gives 10000 ms.
            return zonedDateTime.toEpochSecond() * 1000
        }
    }
}
