/*
 * Gson-mapped program activation record. Several JSON keys differ from the property names:
 * idProgram, idChannel and start fill programId, channelId and startTime, and activationTime fills
 * offset.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class ProgramActivation(
    @field:SerializedName("idProgram") val programId: String,
    @field:SerializedName("idChannel") val channelId: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("start") val startTime: Long,
    @field:SerializedName("activationTime") val offset: Int,
)
