/*
 * Gson-mapped dashboard item carrying display text, artwork links, classification, episode
 * position, channel data, a nested Ratings object and further links.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Property names follow the JSON keys except "rating", which fills dashboardRating. seasonNumber
 * and episodeNumber are var, so callers may overwrite them after parsing. Under Gson's default
 * reflective mapping, non-null types such as countries or dashboardRating are not enforced, so a
 * missing key can still leave them null.
 */
class DashboardItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: DashboardContentType?,
    @SerializedName("title")
    val title: String,
    @SerializedName("summary")
    val summary: String?,
    @SerializedName("poster")
    val poster: String?,
    @SerializedName("background")
    val background: String?,
    @SerializedName("year")
    val year: String?,
    @SerializedName("countries")
    val countries: List<String>,
    @SerializedName("genres")
    val genres: List<String>,
    @SerializedName("category")
    val category: String?,
    @SerializedName("subcategory")
    val subcategory: String?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("ageRating")
    val ageRating: Int,
    @SerializedName("seasonNumber")
    var seasonNumber: Int?,
    @SerializedName("episodeNumber")
    var episodeNumber: Int?,
    @SerializedName("channelUid")
    val channelUid: String?,
    @SerializedName("rating")
    val dashboardRating: Ratings,
    @SerializedName("actionsLink")
    val actionsLink: String?,
    @SerializedName("seasonsLink")
    val seasonsLink: String?,
    @SerializedName("channelIcon")
    val channelIcon: String?,
    @SerializedName("start")
    val start: Long?,
    @SerializedName("rowsLink")
    val rowsLink: String?
)
