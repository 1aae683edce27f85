/*
 * Links an episode to its series and season ids; the remaining fields may be null.
 */
package tv.fenlebex.api.data.dto

class EpisodeDto(
    val id: String,
    val seriesId: String,
    val seasonId: String,
    val episodeNumber: Int?,
    val contentMediaIdList: List<String>?,
    val tvProgramIdList: List<Int>?,
)
