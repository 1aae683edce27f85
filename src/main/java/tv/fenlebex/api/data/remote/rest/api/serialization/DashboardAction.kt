package tv.fenlebex.api.data.remote.rest.api.serialization

import com.google.gson.annotations.SerializedName as pz1

/**
 * Every field except type is nullable, so any of them may be absent for an action.
 */
class DashboardAction(
        @pz1("type") val type: DashboardActionType,
        @pz1("showId") val showId: String?,
        @pz1("minPrice") val minPrice: DashboardPrice?,
        @pz1("maxPrice") val maxPrice: DashboardPrice?,
        @pz1("subscriptions") val subscriptions: List<SubscriptionSummary>?,
        @pz1("products") val products: List<ProductSummary>?,
        @pz1("detailsLink") val detailsLink: String?,
        @pz1("status") val status: DashboardActionLikeStatus?,
        @pz1("nextContentLink") val nextContentLink: String?,
        mediaResources : List<StreamSource2>?,
        @pz1("recordingId") val recordingId: String?,
        @pz1("start") val start: Long?,
        @pz1("end") val end: Long?,
        @pz1("isUserRecording") val isUserRecording : Boolean?,
        @pz1("offset") val offset: Long?,
        @pz1("similarLink") val similarLink: String?,
        @pz1("channelId") val channelId: String?
)
{
        /**
         * mediaResources is not a property itself; it is kept as mrs under the "mrs" key, not
         * "mediaResources".
         */
        @pz1("mrs") val mrs = mediaResources
}
