package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * Carries one non-null VodLibraryData, tagged with the name "data".
 */
class VodLibraryResponse(@field:pz1("data") val data: VodLibraryData)
