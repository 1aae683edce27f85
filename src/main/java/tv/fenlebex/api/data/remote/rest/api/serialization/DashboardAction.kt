/*
 * Gson model of one dashboard action, in which type is the only non-null field. The fields used
 * depend on the action, so readers must null-check each one. Prices use DashboardPrice, while
 * start, end and offset are Longs.
 */
package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName

class DashboardAction(
        @SerializedName("type") val type: DashboardActionType,
        @SerializedName("showId") val showId: String?,
        @SerializedName("minPrice") val minPrice: DashboardPrice?,
        @SerializedName("maxPrice") val maxPrice: DashboardPrice?,
        @SerializedName("subscriptions") val subscriptions: List<SubscriptionSummary>?,
        @SerializedName("products") val products: List<ProductSummary>?,
        @SerializedName("detailsLink") val detailsLink: String?,
        @SerializedName("status") val status: DashboardActionLikeStatus?,
        @SerializedName("nextContentLink") val nextContentLink: String?,
        mediaResources : List<StreamSource2>?,
        @SerializedName("recordingId") val recordingId: String?,
        @SerializedName("start") val start: Long?,
        @SerializedName("end") val end: Long?,
        @SerializedName("isUserRecording") val isUserRecording : Boolean?,
        @SerializedName("offset") val offset: Long?,
        @SerializedName("similarLink") val similarLink: String?,
        @SerializedName("channelId") val channelId: String?
)
{
        @SerializedName("mrs") val mrs = mediaResources
}
