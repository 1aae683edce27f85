package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Groups the DevicePairing tokens for the region named by regionId.
 */
class RegionTokens(
    @pz1("regionId") val regionId: String,
    @pz1("tokens") val tokens: List<DevicePairing>,
)
