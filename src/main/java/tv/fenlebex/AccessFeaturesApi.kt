/*
 * Retrofit interface with one GET call that returns a region's and user's access features as raw
 * JSON.
 */
package tv.fenlebex

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.Tag

interface AccessFeaturesApi {

    @GET("/restapi/rest/{regionId}/{userId}/access/features")
    fun getAccessFeatures(@Path("regionId") regionId: String, @Path("userId") userId: String, @Tag tag: String): Call<JsonElement>
}
