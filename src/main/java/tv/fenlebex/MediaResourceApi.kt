/*
 * Retrofit interface that fetches a media resource as raw JSON.
 */
package tv.fenlebex

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

import com.google.gson.JsonElement

interface MediaResourceApi {

    @GET
    fun getMediaResource(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Call<JsonElement>

}
