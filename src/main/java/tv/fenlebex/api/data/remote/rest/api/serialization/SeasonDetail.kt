package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Only id, seriesId and name are required. A null episodes list is distinct from an empty one.
 * seasonNumber and year stay null when they are absent.
 */
data class SeasonDetail(@pz1("id") val id: String,
                                 @pz1("seriesId") val seriesId: String,
                                 @pz1("name") val name: String,
                                 @pz1("seasonNumber") val seasonNumber: Int?,
                                 @pz1("promo") val promo: Placeholder?,
                                 @pz1("year") val year: Int?,
                                 @pz1("releaseDate") val releaseDate: String?,
                                 @pz1("genres") val genres: List<String>?,
                                 @pz1("countries") val countries: List<String>?,
                                 @pz1("episodes") val episodes: List<SeriesEpisode>?)
