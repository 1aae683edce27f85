/*
 * Gives the series, season and episode uids and numbers that place an item within a series, as
 * embedded in ContentInfoRef.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a partial position, such as a season number with no episode number,
 * can be represented.
 */
data class SeriesInfo(@SerializedName("seriesOriginUid") val seriesOriginUid: String?,
                               @SerializedName("seasonNumber") val seasonNumber: Int?,
                               @SerializedName("episodeNumber") val episodeNumber: Int?,
                               @SerializedName("seriesUid") val seriesUid: String?,
                               @SerializedName("seasonUid") val seasonUid: String?,
                               @SerializedName("episodeUid") val episodeUid: String?)
