/*
 * Gson model of device pairing data. homeGroupUserId is an Int, while homeGroupUserUid is a
 * separate String field.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DevicePairing(
        @SerializedName("pPin") val pPin: String,
        @SerializedName("homeGroupUserUid") val homeGroupUserUid: String,
        @SerializedName("sPin") val sPin: String,
        @SerializedName("homeGroupUserId") val homeGroupUserId: Int,
        @SerializedName("secret") val secret: String,
        @SerializedName("token") val token: String
)
