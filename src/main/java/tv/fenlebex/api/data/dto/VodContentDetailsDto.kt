/*
 * Carries the details of one VOD item as immutable data; most descriptive metadata is nullable,
 * while identity, type, age rating, flags and purchase info must always be present.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.gql.serialization.VodType

/**
 * videos reuses this same type, so one details value can contain nested details values; data-class
 * equality compares every field, nested lists included.
 */
data class VodContentDetailsDto(
    val id: String,
    val title: String,
    val type:VodType,
    val ageRating: Int,
    val favorite: Boolean,
    val new: Boolean,
    val poster:String?,
    val background:String?,
    val shareLink:String?,
    val description: String?,
    val runtimeInMinutes: Int?,
    val year: Int?,
    val releaseDate: String?,
    val metascore: Float?,
    val tomatoRating: Float?,
    val directors: List<String>?,
    val cast: List<String>?,
    val writers: List<String>?,
    val countries: List<String>?,
    val genres: List<String>?,
    val userRating: Double?,
    val imdbRating: Double?,
    val imdbTotalVotes: Int?,
    val contentInfoId: String?,
    val purchaseInfo:PurchaseInfoDto,
    val videos: List<VodContentDetailsDto>,
    val vodMedias: List<VodMediaDto>,
    val underParentalControl: Boolean
)
