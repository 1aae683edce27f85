/*
 * Gson-mapped entry linking one episode to its series and season. The episode number and both id
 * lists are nullable; content media ids are strings, while TV program ids are integers.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class SeriesEpisode(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("seriesId") val seriesId: String,
    @field:SerializedName("seasonId") val seasonId: String,
    @field:SerializedName("episodeNumber") val episodeNumber: Int?,
    @field:SerializedName("contentMediaIdList") val contentMediaIdList: List<String>?,
    @field:SerializedName("tvProgramIdList") val tvProgramIdList: List<Int>?,
)
