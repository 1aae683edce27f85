/*
 * Holds one recording as Gson reads it: start and end as Long values, program and channel ids,
 * title, parental rating, series uid, type and its StreamSource list. Some properties differ from
 * their keys, such as idRecording read into id.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class Recording(
    @SerializedName("idRecording") val id: String,
    @SerializedName("start") val start: Long,
    @SerializedName("end") val end: Long,
    @SerializedName("idProgram") val programId: String,
    @SerializedName("idChannel") val channelId: String,
    @SerializedName("title") val title: String,
    @SerializedName("parentalRating") val parentalRating: Int,
    @SerializedName("seriesUid") val seriesOriginUid: String,
    @SerializedName("recordingType") val recordingType: RecordingType,
    @SerializedName("mediaResources") val mediaResources: List<StreamSource>
)
