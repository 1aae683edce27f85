package tv.fenlebex

import unnamed.pz1

/**
 * vodLibrary may be null, so callers must handle a response without a library.
 */
data class VodLibraryData(
    @field:pz1("vodLibrary") val vodLibrary: CategoriesResponse?
)
