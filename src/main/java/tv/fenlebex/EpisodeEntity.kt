/*
 * Room entity for one stored episode, keyed by id and tied to its series and season by id strings.
 */
package tv.fenlebex

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EpisodeEntity(
    @PrimaryKey val id: String,
    val seriesId: String,
    val seasonId: String,
    val episodeNumber: Int?,
    val contentMediaIdList: List<String>?,
    val tvProgramIdList: List<Int>?
)
