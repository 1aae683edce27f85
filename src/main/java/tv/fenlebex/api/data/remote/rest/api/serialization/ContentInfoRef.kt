package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Only id is required. contentInfoId and seriesInfo may both be null for content outside a series.
 */
data class ContentInfoRef(@pz1("id") val id: String,
                                   @pz1("contentInfoId") val contentInfoId: String?,
                                   @pz1("seriesInfo") val seriesInfo: SeriesInfo?)
