/*
 * Retrofit contract with two calls, each returned as a Call so the caller chooses execute or
 * enqueue. One GETs a URL supplied at call time and returns the raw body. The other POSTs to a DRM
 * access path built from region, user and device ids, and returns a DrmList.
 */
package tv.fenlebex

import okhttp3.ResponseBody

import tv.fenlebex.api.data.remote.rest.api.serialization.DrmList

import retrofit2.http.Url
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DrmAccessApi {
    @GET
    fun getRedirectedUrl(@Url url: String): Call<ResponseBody>

    @POST("/restapi/rest/{regionId}/{userId}/{deviceUid}/access/drm")
    fun getDrmAccess(
        @Path("regionId") regionId: String,
        @Path("userId") userId: String,
        @Path("deviceUid") deviceUid: String,
        @QueryMap params: Map<String, String>
    ): Call<DrmList>
}
