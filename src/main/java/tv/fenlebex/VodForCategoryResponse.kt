package tv.fenlebex

import unnamed.pz1

class VodForCategoryResponse(
        @field:pz1("data") val vodForCategoryData: VodLibraryHolder
)
