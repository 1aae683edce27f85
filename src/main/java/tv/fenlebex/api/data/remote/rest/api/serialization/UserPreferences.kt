package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * All four flags are non-null booleans.
 */
class UserPreferences(
    @pz1("isFirstUse")
    val isFirstUse: Boolean,
    @pz1("isRecommendationPersonalized")
    val isRecommendationPersonalized: Boolean,
    @pz1("isDashboardDefaultScreen")
    val isDashboardDefaultScreen: Boolean,
    @pz1("shouldSendData")
    val shouldSendData: Boolean
)
