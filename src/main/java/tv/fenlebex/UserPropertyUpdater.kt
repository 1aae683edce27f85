/*
 * Contract for changing one property, given as a string pair, of a target user on behalf of a
 * UserDto, and for fetching that user's middleware profile.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException

import kotlin.Pair

interface UserPropertyUpdater {
    @Throws(RestApiException::class)
    fun updateUserProperty(property: Pair<String, String>, targetUserId: String, user: UserDto): Boolean
    @Throws(RestApiException::class)
    fun fetchUserFromMiddleware(property: Pair<String, String>, targetUserId: String, user: UserDto): tv.fenlebex.api.data.remote.rest.api.serialization.UserProfile
}
