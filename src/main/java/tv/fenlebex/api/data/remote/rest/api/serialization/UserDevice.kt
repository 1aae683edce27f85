/*
 * Gson-mapped device registered to a user, with numeric ids, a registration timestamp and a
 * firstScreen flag.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Several properties are renamed from their JSON keys: deviceId to id, deviceDescription to
 * description, deviceModel to model, consumerType to userDeviceType and deviceUid to uId.
 */
class UserDevice(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("userName")
    val userName: String?,
    @SerializedName("deviceId")
    val id: Long,
    @SerializedName("deviceDescription")
    val description: String?,
    @SerializedName("deviceModel")
    val model: String?,
    @SerializedName("consumerType")
    val userDeviceType: UserDeviceType?,
    @SerializedName("deviceUid")
    val uId: String?,
    @SerializedName("registrationTimestamp")
    val registrationTimestamp: Long,
    @SerializedName("firstScreen")
    val firstScreen: Boolean
)
