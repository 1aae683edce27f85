/*
 * Gson-mapped descriptive metadata for a title, which ProgramItem nests under "details".
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Credits come as single strings (actors, directors) while countries and genres are lists. Every
 * field is nullable except genres, and year is an Int here, unlike the String years in
 * DashboardItem and VodDetails.
 */
class MovieMetadata(
    @SerializedName("actors")
    val actors: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("subcategory")
    val subcategory: String?,
    @SerializedName("countries")
    val countries: List<String>?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("directors")
    val directors: String?,
    @SerializedName("externalUrl")
    val externalUrl: String?,
    @SerializedName("genres")
    val genres: List<String>,
    @SerializedName("originalTitle")
    val originalTitle: String?,
    @SerializedName("rating")
    val rating: String?,
    @SerializedName("shortDescription")
    val shortDescription: String?,
    @SerializedName("year")
    val year: Int?
)
