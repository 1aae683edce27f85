/*
 * Gson wrapper for a response whose "vodLibrary" field holds the categories.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

data class VodLibraryData(
    @field:SerializedName("vodLibrary") val vodLibrary: CategoriesResponse?
)
