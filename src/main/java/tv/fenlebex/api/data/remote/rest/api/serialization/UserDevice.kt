package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The deviceId, consumerType and deviceUid keys map to id, userDeviceType and uId. The numeric
 * fields are non-null.
 */
class UserDevice(
    @pz1("userId")
    val userId: Long,
    @pz1("userName")
    val userName: String?,
    @pz1("deviceId")
    val id: Long,
    @pz1("deviceDescription")
    val description: String?,
    @pz1("deviceModel")
    val model: String?,
    @pz1("consumerType")
    val userDeviceType: UserDeviceType?,
    @pz1("deviceUid")
    val uId: String?,
    @pz1("registrationTimestamp")
    val registrationTimestamp: Long,
    @pz1("firstScreen")
    val firstScreen: Boolean
)
