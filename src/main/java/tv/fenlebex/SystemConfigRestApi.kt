/*
 * Fetches a region's system configuration as raw JSON. Retrofit attaches the tag string to the
 * outgoing request.
 */
package tv.fenlebex

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.Tag

interface SystemConfigRestApi {
    @GET("/restapi/rest/{regionId}/system/configuration")
    fun getSystemConfiguration(
        @Path("regionId") regionId: String, @Tag tag : String): Call<JsonElement>
}
