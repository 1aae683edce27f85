package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The type field may be null, so callers must handle a kind of content that is not listed. The
 * seasonNumber and episodeNumber fields are var, so they can be reassigned. The "rating" key maps
 * to dashboardRating, which is non-null. The duration and start fields are nullable Longs.
 */
class DashboardItem(
    @pz1("id")
    val id: String,
    @pz1("type")
    val type: DashboardContentType?,
    @pz1("title")
    val title: String,
    @pz1("summary")
    val summary: String?,
    @pz1("poster")
    val poster: String?,
    @pz1("background")
    val background: String?,
    @pz1("year")
    val year: String?,
    @pz1("countries")
    val countries: List<String>,
    @pz1("genres")
    val genres: List<String>,
    @pz1("category")
    val category: String?,
    @pz1("subcategory")
    val subcategory: String?,
    @pz1("duration")
    val duration: Long?,
    @pz1("ageRating")
    val ageRating: Int,
    @pz1("seasonNumber")
    var seasonNumber: Int?,
    @pz1("episodeNumber")
    var episodeNumber: Int?,
    @pz1("channelUid")
    val channelUid: String?,
    @pz1("rating")
    val dashboardRating: Ratings,
    @pz1("actionsLink")
    val actionsLink: String?,
    @pz1("seasonsLink")
    val seasonsLink: String?,
    @pz1("channelIcon")
    val channelIcon: String?,
    @pz1("start")
    val start: Long?,
    @pz1("rowsLink")
    val rowsLink: String?
)
