package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Every field is nullable. Series, season and episode can each be identified by uid, and the
 * series also by origin uid, alongside optional numbers and titles.
 */
data class EpisodeInfo(@pz1("seriesUid") val seriesUid: String?,
                                @pz1("seriesOriginUid") val seriesOriginUid: String?,
                                @pz1("seriesTitle") val seriesTitle: String?,
                                @pz1("seasonUid") val seasonUid: String?,
                                @pz1("seasonNumber") val seasonNumber: Int?,
                                @pz1("episodeNumber") val episodeNumber: Int?,
                                @pz1("episodeUid") val episodeUid: String?,
                                @pz1("episodeTitle") val episodeTitle: String?)
