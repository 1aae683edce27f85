package tv.fenlebex

import unnamed.fz1
import unnamed.h14
import unnamed.oz3
import unnamed.u14
import unnamed.w14
import unnamed.z14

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
