package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * nextEpisodeIdToWatch may be null; each row has the DashboardRow shape.
 */
class WatchDashboard(
    @pz1("nextEpisodeIdToWatch") val nextEpisodeIdToWatch: String?,
    @pz1("rows") val dashboardRows: List<DashboardRow>,
)
