/*
 * Reads the rows key as DashboardResponse does, plus a nullable id of the next episode to watch.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class WatchDashboard(
    @SerializedName("nextEpisodeIdToWatch") val nextEpisodeIdToWatch: String?,
    @SerializedName("rows") val dashboardRows: List<DashboardRow>,
)
