/*
 * Gson model whose JSON key category maps to a nullable VodCategory.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

data class VodCategoryData(
        @SerializedName("category") val category: VodCategory?
)
