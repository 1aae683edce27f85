/*
 * Declares Retrofit calls that fetch an ad for a region and user and that hit an ad impression
 * tracker. Both return a Call, so the caller chooses whether to execute it or enqueue it.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.AdTracking
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

interface AdApi {
    @GET("/restapi/adtv/{regionId}/{userId}/ad")
    fun fetchAd(
        @Path("userId") userId: String,
        @Path("regionId") regionId: String,
        @Query("deviceId") deviceId: String,
        @Query("platform") platform: String,
        @Query("placementId") placementId: String,
        @Header("x-profile-uid") xProfileUid: String,
        @Tag tag: String
    ): Call<AdTracking>

    @GET
    fun logImpression(@Url impressionTrackerUrl: String): Call<Void>
}
