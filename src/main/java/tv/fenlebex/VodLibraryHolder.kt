/*
 * Gson wrapper that reads the JSON field "vodLibrary" into a CategoriesResponse.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

class VodLibraryHolder(@field:SerializedName("vodLibrary") val vodLibrary: CategoriesResponse)
