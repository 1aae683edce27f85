/*
 * Gson model of a channel and its media resources.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Channel2(
        @SerializedName("id") val id: String,
        @SerializedName("matrix") val matrix: String,
        @SerializedName("listChannelId") val listChannelId: List<String>,
        @SerializedName("mediaResources") val mediaResources: List<StreamSource>,
        linkedChannelID: String
) {
        /**
         * Gson fills this from the key linkedChannelID, and the constructor argument sets it only
         * for objects built in code.
         */
        @SerializedName("linkedChannelID") val linkedChannelId = linkedChannelID
}
