/*
 * Reports one recording's state by id and type: when it was acknowledged, the Long times after
 * which it is available and presentable, and a details link.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class RecordingStatus(
    @SerializedName("idRecording") val id: String,
    @SerializedName("recordingType") val type: RecordingType,
    @SerializedName("acknowledgedOn") val acknowledgedOn: Long,
    @SerializedName("availableAfter") val availableAfter: Long,
    @SerializedName("presentableAfter") val presentableAfter: Long,
    @SerializedName("detailsLink") val detailsLink: String,
)
