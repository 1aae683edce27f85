/*
 * Pairs a limit with a free amount, both read as Long.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Quota(
    @SerializedName("limit") val limit: Long,
    @SerializedName("free") val free: Long,
)
