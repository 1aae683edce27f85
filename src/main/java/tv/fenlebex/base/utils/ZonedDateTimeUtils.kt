/*
 * Converts epoch milliseconds to ZonedDateTime in the system zone or in UTC. It also adds
 * millisecond-named extensions that actually work in whole seconds.
 */
package tv.fenlebex.base.utils

import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

object ZonedDateTimeUtils {

    fun getCurrentDateTime(): ZonedDateTime {
        return ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(System.currentTimeMillis()),
            ZoneId.systemDefault()
        )
    }

    fun getDateTimeFromMills(mills: Long): ZonedDateTime {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(mills), ZoneId.systemDefault())
    }

    fun getUtcDateTimeFromMills(mills: Long): ZonedDateTime {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(mills), ZoneOffset.UTC)
    }

    fun ZonedDateTime.millis(): Long {
        // Sub-second parts are dropped, so an instant at 1500 ms returns 1000.
        return toEpochSecond() * 1000
    }

    fun ZonedDateTime.minusMills(mills: Long): ZonedDateTime {
        // Integer division truncates, here and in plusMills, so 1999 ms shifts by 1 second and 999
        // ms shifts by nothing.
        return minusSeconds(mills / 1000)
    }

    fun ZonedDateTime.plusMills(mills: Long): ZonedDateTime {
        return plusSeconds(mills / 1000)
    }
}
