/*
 * Holds a VOD category as Gson reads it from the JSON keys in @SerializedName, with subcategories
 * of the same type nested inside. isLeaf maps to leaf, and only tag and poster may be null.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

data class VodCategory(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("tag") val tag: String?,
    @SerializedName("poster") val poster: String?,
    @SerializedName("ageRating") val ageRating: Int,
    @SerializedName("isLeaf") val leaf: Boolean,
    @SerializedName("subcategories") val subcategories: List<VodCategory>,
    @SerializedName("contentConnection") val contentConnection: VodContentsResponse
)
