package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Several properties are named apart from their keys: idRecording is id, idProgram is programId,
 * seriesUid is seriesOriginUid.
 */
class Recording(
    @pz1("idRecording") val id: String,
    @pz1("start") val start: Long,
    @pz1("end") val end: Long,
    @pz1("idProgram") val programId: String,
    @pz1("idChannel") val channelId: String,
    @pz1("title") val title: String,
    @pz1("parentalRating") val parentalRating: Int,
    @pz1("seriesUid") val seriesOriginUid: String,
    @pz1("recordingType") val recordingType: RecordingType,
    @pz1("mediaResources") val mediaResources: List<StreamSource>
)
