/*
 * Gson model of a recording series on a channel, with its episode recordings, windowSize and
 * recordingEnabled flag.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class RecordingSeries(
    seriesOriginUid: String, // uid
    @SerializedName("channelId") val channelId: String,
    @SerializedName("windowSize")val windowSize : Int,
    @SerializedName("userId") val userId: String,
    @SerializedName("title") val title: String?,
    @SerializedName("episodes") val episodes: List<Recording>,
    @SerializedName("recordingEnabled") val recordingEnabled : Boolean
) {
    /**
     * Bound to the key seriesUid, and the constructor parameter only sets it for objects built in
     * code.
     */
    @SerializedName("seriesUid")
    val seriesUid = seriesOriginUid
}
