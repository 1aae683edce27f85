/*
 * Retrofit definition that fetches timeshift recordings as raw JSON; regionId and userId fill the
 * path, and each map entry becomes a query parameter.
 */
package tv.fenlebex

import com.google.gson.JsonElement
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface TimeshiftRecordingApi {

    @GET("restapi/rest/{regionId}/{userId}/recordings/timeshift")
    fun getTimeshiftRecordings(
        @Path(value = "regionId") regionId: String,
        @Path(value = "userId") userId: String,
        @QueryMap parameters: Map<String, String>
    ): Call<JsonElement>

}
