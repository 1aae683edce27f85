package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Every field is nullable, so a reference can name the series, season or episode without the
 * others.
 */
data class SeriesInfo(@pz1("seriesOriginUid") val seriesOriginUid: String?,
                               @pz1("seasonNumber") val seasonNumber: Int?,
                               @pz1("episodeNumber") val episodeNumber: Int?,
                               @pz1("seriesUid") val seriesUid: String?,
                               @pz1("seasonUid") val seasonUid: String?,
                               @pz1("episodeUid") val episodeUid: String?)
