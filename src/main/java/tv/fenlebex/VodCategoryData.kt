package tv.fenlebex

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * category is read from the JSON key "category" and may be null.
 */
data class VodCategoryData(
        @JsonKey("category") val category: VodCategory?
)
