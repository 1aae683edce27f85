/*
 * Loads a user's channel links over REST, returning them paired with a Long value.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelLink

import kotlin.Pair

interface UserPagesSource {
    @Throws(RestApiException::class)
    fun loadPages(user: UserDto): Pair<Long, List<ChannelLink>>
}
