package tv.fenlebex

import tv.fenlebex.api.data.remote.gql.serialization.VodType
import com.google.gson.annotations.SerializedName as pz1

/**
 * Field names differ from JSON keys for isFavorite, isNew and purchaseInfo. Only id, type, title,
 * ageRating, the two flags and vodPurchaseInfo are non-null. Videos nest the same type, so
 * episodes or parts reuse this shape.
 */
data class VodContentDetails (
    @pz1("id") val id: String,
    @pz1("type") val type: VodType,
    @pz1("title") val title: String,
    @pz1("ageRating") val ageRating: Int,
    @pz1("isFavorite") val favorite: Boolean,
    @pz1("isNew") val new: Boolean,
    @pz1("poster") val poster: String?,
    @pz1("background") val background: String?,
    @pz1("shareLink") val shareLink:String?,
    @pz1("description") val description: String?,
    @pz1("runtimeInMinutes") val runtimeInMinutes: Int?,
    @pz1("year") val year: Int?,
    @pz1("releaseDate") val releaseDate: String?,
    @pz1("metascore") val metascore: Float?,
    @pz1("tomatoRating") val tomatoRating: Float?,
    @pz1("directors") val directors: List<String>?,
    @pz1("cast") val cast: List<String>?,
    @pz1("writers") val writers: List<String>?,
    @pz1("countries") val countries: List<String>?,
    @pz1("genres") val genres: List<String>?,
    @pz1("userRating") val userRating: Double?,
    @pz1("imdb") val imdb: ImdbRating?,
    @pz1("contentInfoId") val contentInfoId: String?,
    @pz1("purchaseInfo") val vodPurchaseInfo: VodPurchaseInfo,
    @pz1("videos") val videos: List<VodContentDetails>?,
    @pz1("medias") val medias: List<Media>?
)
