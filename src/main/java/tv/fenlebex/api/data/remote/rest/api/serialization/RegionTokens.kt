/*
 * Lists the DevicePairing tokens that the JSON gives for one region id.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class RegionTokens(
    @SerializedName("regionId") val regionId: String,
    @SerializedName("tokens") val tokens: List<DevicePairing>,
)
