package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Holds both an Int homeGroupUserId and a String homeGroupUserUid, alongside pPin and sPin.
 */
class DevicePairing(
        @pz1("pPin") val pPin: String,
        @pz1("homeGroupUserUid") val homeGroupUserUid: String,
        @pz1("sPin") val sPin: String,
        @pz1("homeGroupUserId") val homeGroupUserId: Int,
        @pz1("secret") val secret: String,
        @pz1("token") val token: String
)
