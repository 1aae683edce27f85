/*
 * Links an id to an optional content info id and an optional series position; both may be null.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

data class ContentInfoRef(@SerializedName("id") val id: String,
                                   @SerializedName("contentInfoId") val contentInfoId: String?,
                                   @SerializedName("seriesInfo") val seriesInfo: SeriesInfo?)
