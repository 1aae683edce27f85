package tv.fenlebex

import unnamed.pz1

/**
 * Wraps the categories response under a single property named vodLibrary.
 */
class VodLibraryHolder(@field:pz1("vodLibrary") val vodLibrary: CategoriesResponse)
