package tv.fenlebex

import unnamed.pz1

/**
 * Carries one non-null VodLibraryData, tagged with the name "data".
 */
class VodLibraryResponse(@field:pz1("data") val data: VodLibraryData)
