package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * id, seriesId and seasonId are required; episodeNumber and both id lists may be null, so check
 * them before use.
 */
class SeriesEpisode(
    @field:pz1("id") val id: String,
    @field:pz1("seriesId") val seriesId: String,
    @field:pz1("seasonId") val seasonId: String,
    @field:pz1("episodeNumber") val episodeNumber: Int?,
    @field:pz1("contentMediaIdList") val contentMediaIdList: List<String>?,
    @field:pz1("tvProgramIdList") val tvProgramIdList: List<Int>?,
)
