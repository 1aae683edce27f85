package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Property names differ from keys: programId from "idProgram", channelId from "idChannel", offset
 * from "activationTime".
 */
class ProgramActivation(
    @field:pz1("idProgram") val programId: String,
    @field:pz1("idChannel") val channelId: String,
    @field:pz1("title") val title: String,
    @field:pz1("type") val type: String,
    @field:pz1("start") val startTime: Long,
    @field:pz1("activationTime") val offset: Int,
)
