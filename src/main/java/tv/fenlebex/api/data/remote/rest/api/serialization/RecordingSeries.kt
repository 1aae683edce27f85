package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * seriesOriginUid is a plain parameter, not a property; its value is kept only through seriesUid.
 */
class RecordingSeries(
    seriesOriginUid: String, // uid
    @pz1("channelId") val channelId: String,
    @pz1("windowSize")val windowSize : Int,
    @pz1("userId") val userId: String,
    @pz1("title") val title: String?,
    @pz1("episodes") val episodes: List<Recording>,
    @pz1("recordingEnabled") val recordingEnabled : Boolean
) {
    @pz1("seriesUid")
    val seriesUid = seriesOriginUid
}
