package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

class VodCategoryResponse(@pz1("data") val vodCategoryData: VodCategoryData?)
