/*
 * Declares the Retrofit GET that validates access for a user. It fills the region and user ids
 * into the path, sends every params entry as a query parameter and attaches a string tag to the
 * request.
 */
package tv.fenlebex

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.Call
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Tag

/**
 * Authentication api to access account related information in the backend.
 */
interface AuthenticationRestApi {

  @GET("restapi/rest/{regionId}/{userId}/validate-access")
  fun validateAccess(
    @Path("regionId") regionId: String,
    @Path("userId") currentUserId: String,
    @QueryMap params: Map<String, String>,
    @Tag tag: String
  ): Call<JsonElement>
}
