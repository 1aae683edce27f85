package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

class VodForCategoryResponse(
        @field:pz1("data") val vodForCategoryData: VodLibraryHolder
)
