/*
 * Gson-mapped set of four Boolean user preference flags, each named the same as its JSON key.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class UserPreferences(
    @SerializedName("isFirstUse")
    val isFirstUse: Boolean,
    @SerializedName("isRecommendationPersonalized")
    val isRecommendationPersonalized: Boolean,
    @SerializedName("isDashboardDefaultScreen")
    val isDashboardDefaultScreen: Boolean,
    @SerializedName("shouldSendData")
    val shouldSendData: Boolean
)
