/*
 * Sends one user property change to the middleware through UserProfileApi.replaceProfile, run by
 * the inherited callForResponse. Both methods build the same query map: the device id plus the
 * property pair. fetchUserFromMiddleware returns the UserProfile held in the response pair's first
 * element. updateUserProperty returns whether the second element's limit equals 200.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile

class UserPropertyRepository @Inject constructor(
    private val userRestApi: UserProfileApi,
    private val deviceLocalRepository: DeviceLocalRepository
) : RestCallExecutor(), UserPropertyUpdater {

    @Throws(RestApiException::class)
    override fun fetchUserFromMiddleware(
        property: Pair<String, String>,
        targetUserId: String,
        user: UserDto
    ): UserProfile {
        // The device id is put first, so a property named "device_uid" overwrites it, since
        // HashMap keeps one value per key.
        val paramsMaps = hashMapOf<String, String>().apply {
            put("device_uid", deviceLocalRepository.getDeviceId())
            put(property.first, property.second)
        }
        // targetUserId is the profile path segment; user.id is the current user.
        val response = callForResponse(
            userRestApi.replaceProfile(
                regionId = user.regionId,
                currentUserId = user.id,
                targetUserId = targetUserId,
                params = paramsMaps
            )
        )
        // The first element holds the profile, and !! throws NullPointerException if it is null.
        return response.first!!
    }

    @Throws(RestApiException::class)
    override fun updateUserProperty(
        property: Pair<String, String>,
        targetUserId: String,
        user: UserDto
    ): Boolean {
        val paramsMaps = hashMapOf<String, String>().apply {
            put("device_uid", deviceLocalRepository.getDeviceId())
            put(property.first, property.second)
        }
        val response = callForResponse(
            userRestApi.replaceProfile(
                regionId = user.regionId,
                currentUserId = user.id,
                targetUserId = targetUserId,
                params = paramsMaps
            )
        )
        // Any limit other than 200 gives false. A null second element makes !! throw
        // NullPointerException.
        return response.second!!.limit == 200
    }

}
