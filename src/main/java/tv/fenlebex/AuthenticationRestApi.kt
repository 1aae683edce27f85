package tv.fenlebex

import com.google.gson.JsonElement as fz1
import retrofit2.http.GET as h14
import retrofit2.Call as oz3
import retrofit2.http.Path as u14
import retrofit2.http.QueryMap as w14
import retrofit2.http.Tag as z14

/**
 * Authentication api to access account related information in the backend.
 */
interface AuthenticationRestApi {

  /**
   * The {regionId} and {userId} placeholders are filled from the parameters annotated with the
   * same names.
   */
  @h14("restapi/rest/{regionId}/{userId}/validate-access")
  fun validateAccess(
    @u14("regionId") regionId: String,
    @u14("userId") currentUserId: String,
    @w14 params: Map<String, String>,
    @z14 tag: String
  ): oz3<fz1>
}
