/*
 * Carries the series, season and episode identifiers, numbers and titles of one episode. Every
 * field is nullable, so any subset may be present.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * seasonNumber and episodeNumber are Int?, so a missing number reads as null rather than 0.
 */
data class EpisodeInfo(@SerializedName("seriesUid") val seriesUid: String?,
                                @SerializedName("seriesOriginUid") val seriesOriginUid: String?,
                                @SerializedName("seriesTitle") val seriesTitle: String?,
                                @SerializedName("seasonUid") val seasonUid: String?,
                                @SerializedName("seasonNumber") val seasonNumber: Int?,
                                @SerializedName("episodeNumber") val episodeNumber: Int?,
                                @SerializedName("episodeUid") val episodeUid: String?,
                                @SerializedName("episodeTitle") val episodeTitle: String?)
