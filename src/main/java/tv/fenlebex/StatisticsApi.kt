/*
 * Retrofit interface that posts statistics events as a form-encoded request, with the region and
 * user ids placed into the path.
 */
package tv.fenlebex

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface StatisticsApi {

    /**
     * Each params entry is sent as one form field. Call<Void> reads no response body.
     */
    @FormUrlEncoded
    @POST("/restapi/statistics/{regionId}/{userId}/events")
    fun sendStatistics(
            @Path("regionId")
            regionId: String,
            @Path("userId")
            userId: String,
            @FieldMap
            params: Map<String, String>
    ): Call<Void>
}
