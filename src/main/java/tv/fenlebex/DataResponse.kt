/*
 * Wraps the VodContentsResponse that Gson reads from the JSON field "data".
 */
package tv.fenlebex

import com.google.gson.annotations.SerializedName

class DataResponse(@SerializedName("data") val contents: VodContentsResponse)
