package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The properties id and type are read from the keys idRecording and recordingType.
 */
class RecordingStatus(
    @pz1("idRecording") val id: String,
    @pz1("recordingType") val type: RecordingType,
    @pz1("acknowledgedOn") val acknowledgedOn: Long,
    @pz1("availableAfter") val availableAfter: Long,
    @pz1("presentableAfter") val presentableAfter: Long,
    @pz1("detailsLink") val detailsLink: String,
)
