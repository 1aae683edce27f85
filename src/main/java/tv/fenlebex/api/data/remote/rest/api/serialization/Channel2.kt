package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * linkedChannelID is not a property itself; its value lives in linkedChannelId under that key.
 */
class Channel2(
        @pz1("id") val id: String,
        @pz1("matrix") val matrix: String,
        @pz1("listChannelId") val listChannelId: List<String>,
        @pz1("mediaResources") val mediaResources: List<StreamSource>,
        linkedChannelID: String
) {
        @pz1("linkedChannelID") val linkedChannelId = linkedChannelID
}
