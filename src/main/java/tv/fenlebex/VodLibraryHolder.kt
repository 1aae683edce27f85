package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * Wraps the categories response under a single property named vodLibrary.
 */
class VodLibraryHolder(@field:pz1("vodLibrary") val vodLibrary: CategoriesResponse)
