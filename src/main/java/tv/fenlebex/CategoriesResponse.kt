package tv.fenlebex

import com.google.gson.annotations.SerializedName as pz1

/**
 * Wraps the list read under the categories key.
 */
class CategoriesResponse(@pz1("categories") val categories: List<VodCategory>)
