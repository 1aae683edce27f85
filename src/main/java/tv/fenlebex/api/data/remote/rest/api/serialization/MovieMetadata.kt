package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The actors and directors fields are single strings here, not lists. The year is a nullable Int,
 * while other classes hold it as a string. Only genres is non-null.
 */
class MovieMetadata(
    @pz1("actors")
    val actors: String?,
    @pz1("category")
    val category: String?,
    @pz1("subcategory")
    val subcategory: String?,
    @pz1("countries")
    val countries: List<String>?,
    @pz1("description")
    val description: String?,
    @pz1("directors")
    val directors: String?,
    @pz1("externalUrl")
    val externalUrl: String?,
    @pz1("genres")
    val genres: List<String>,
    @pz1("originalTitle")
    val originalTitle: String?,
    @pz1("rating")
    val rating: String?,
    @pz1("shortDescription")
    val shortDescription: String?,
    @pz1("year")
    val year: Int?
)
