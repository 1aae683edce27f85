/*
 * Describes one season of a series with its nested episode list; it is itself nested in
 * ShowDetail.seasons.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Only id, seriesId and name are non-null. genres, countries and episodes are nullable lists, so
 * null means the key was absent, which is distinct from an empty list.
 */
data class SeasonDetail(@SerializedName("id") val id: String,
                                 @SerializedName("seriesId") val seriesId: String,
                                 @SerializedName("name") val name: String,
                                 @SerializedName("seasonNumber") val seasonNumber: Int?,
                                 @SerializedName("promo") val promo: Placeholder?,
                                 @SerializedName("year") val year: Int?,
                                 @SerializedName("releaseDate") val releaseDate: String?,
                                 @SerializedName("genres") val genres: List<String>?,
                                 @SerializedName("countries") val countries: List<String>?,
                                 @SerializedName("episodes") val episodes: List<SeriesEpisode>?)
