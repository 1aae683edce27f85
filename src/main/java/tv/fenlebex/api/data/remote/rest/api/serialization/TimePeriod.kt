/*
 * Gson model of a from/to span of Longs, of which only to is mutable.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class TimePeriod(
        @SerializedName("from") val from: Long,
        @SerializedName("to") var to: Long
)
