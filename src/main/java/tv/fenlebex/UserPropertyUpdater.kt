package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException

import kotlin.Pair as f82

/**
 * Both calls can throw RestApiException. Only updateUserProperty reports its outcome as a Boolean.
 */
interface UserPropertyUpdater {
    @Throws(RestApiException::class)
    fun updateUserProperty(property: f82<String, String>, targetUserId: String, user: UserDto): Boolean
    @Throws(RestApiException::class)
    fun fetchUserFromMiddleware(property: f82<String, String>, targetUserId: String, user: UserDto): tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile
}
