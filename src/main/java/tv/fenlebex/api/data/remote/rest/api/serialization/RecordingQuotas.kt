package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Each recording kind (permanent, temporary, series) has its own Quota.
 */
class RecordingQuotas(
    @pz1("permanent") val permanent: Quota,
    @pz1("temporary") val temporary: Quota,
    @pz1("series") val series: Quota,
)
