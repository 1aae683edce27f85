package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * The property is named dashboardRows, but its pz1 key is rows.
 */
class DashboardResponse(
    @pz1("rows") val dashboardRows: List<DashboardRow>,
)
