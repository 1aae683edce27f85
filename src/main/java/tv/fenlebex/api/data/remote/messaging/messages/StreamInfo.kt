/*
 * Gson-mapped stream description: an address string plus its stream type, both nullable.
 */
package tv.fenlebex.api.data.remote.messaging.messages

import com.google.gson.annotations.SerializedName

class StreamInfo(
    @field:SerializedName("address") val address: String?,
    @field:SerializedName("type") val type: StreamType?,
)
