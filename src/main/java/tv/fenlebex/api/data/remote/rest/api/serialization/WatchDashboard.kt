package tv.fenlebex.api.data.remote.rest.api.serialization

import unnamed.pz1

/**
 * nextEpisodeIdToWatch may be null; each row has the DashboardRow shape.
 */
class WatchDashboard(
    @pz1("nextEpisodeIdToWatch") val nextEpisodeIdToWatch: String?,
    @pz1("rows") val dashboardRows: List<DashboardRow>,
)
