/*
 * Gson wrapper that reads the JSON "data" field into a VodLibraryHolder.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

class VodForCategoryResponse(
        @field:SerializedName("data") val vodForCategoryData: VodLibraryHolder
)
