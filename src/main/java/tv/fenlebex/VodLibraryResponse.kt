/*
 * Gson maps the JSON "data" field of a VOD library response.
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

class VodLibraryResponse(@field:SerializedName("data") val data: VodLibraryData)
