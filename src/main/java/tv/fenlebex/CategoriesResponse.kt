/*
 * Gson response wrapper whose list is read from the JSON key categories.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

class CategoriesResponse(@SerializedName("categories") val categories: List<VodCategory>)
