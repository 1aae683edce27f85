package tv.fenlebex

import unnamed.pz1

class VodCategoryResponse(@pz1("data") val vodCategoryData: VodCategoryData?)
