package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * Categories nest recursively through subcategories. tag and poster are the only nullable fields.
 */
data class VodCategory(
    @pz1("id") val id: String,
    @pz1("title") val title: String,
    @pz1("tag") val tag: String?,
    @pz1("poster") val poster: String?,
    @pz1("ageRating") val ageRating: Int,
    @pz1("isLeaf") val leaf: Boolean,
    @pz1("subcategories") val subcategories: List<VodCategory>,
    @pz1("contentConnection") val contentConnection: VodContentsResponse
)
