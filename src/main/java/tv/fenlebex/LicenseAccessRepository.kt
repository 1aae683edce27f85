/*
 * Fetches which license services a user may use. The feature call for the user's region and id
 * goes to requestMap, which yields a string-to-boolean map. That map is then re-keyed by
 * LicenseServiceName, and keys the enum does not recognise are logged and dropped.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.LicenseServiceName
import com.google.gson.reflect.TypeToken as b12
import com.google.gson.JsonElement as fz1
import timber.log.Timber
import retrofit2.Call as oz3

/**
 * Offers license access verification related backend calls.
 */
internal class LicenseAccessRepository @Inject constructor(
  private val licenseRestApi: AccessFeaturesApi,
  private val paginationRestApi: RemoteRequester
): RestCallExecutor(),
  LicenseChecker {

  /**
   * Subclassing Gson's TypeToken keeps the generic Map<String, Boolean> type available at runtime,
   * which a plain class literal would lose to erasure.
   */
  private class LicenseMapType: b12<Map<String, Boolean>>()

  private fun parseLicenseServices(
    restResponse: Holder<Map<String, Boolean>>
  ): Map<LicenseServiceName, Boolean> {
    val licenseServices: MutableMap<LicenseServiceName, Boolean> = HashMap<LicenseServiceName, Boolean>()
    for ((key, value) in restResponse.value.entries) {
      val licenseServiceName: LicenseServiceName = LicenseServiceName.findByLicenseName(key)
      // NOT_DEFINED marks a key with no matching service; if two keys resolve to the same service,
      // the one iterated last wins.
      if (licenseServiceName != LicenseServiceName.NOT_DEFINED) {
        licenseServices[licenseServiceName] = value
      } else {
        Timber.i("New license service key found: $key")
      }
    }
    return licenseServices
  }

  @Throws(RestApiException::class)
  override fun getLicenseAvailability(user: UserDto): Map<LicenseServiceName, Boolean> {
    val call: oz3<fz1> = licenseRestApi.getAccessFeatures(
        user.regionId, user.id, user.id
    )
    val restResponse: Holder<Map<String, Boolean>> = paginationRestApi.requestMap(
        call, LicenseMapType().getType()
    )
    return parseLicenseServices(restResponse)
  }
}
