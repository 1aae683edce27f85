package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

/**
 * The property is named dashboardRows, but its SerializedName key is rows.
 */
class DashboardResponse(
    @SerializedName("rows") val dashboardRows: List<DashboardRow>,
)
