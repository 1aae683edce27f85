/*
 * Wraps the nullable category payload that Gson reads from the JSON "data" key.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

class VodCategoryResponse(@SerializedName("data") val vodCategoryData: VodCategoryData?)
