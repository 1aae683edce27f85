package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * vodLibrary may be null, so callers must handle a response without a library.
 */
data class VodLibraryData(
    @field:pz1("vodLibrary") val vodLibrary: CategoriesResponse?
)
