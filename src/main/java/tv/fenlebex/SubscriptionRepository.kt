/*
 * Declares one lookup that returns, for a user, a pair of a Long and a list of
 * OrchestrationConfig; Java callers see RestApiException as a checked exception.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig
import kotlin.Pair as f82

interface SubscriptionRepository {
    @Throws(RestApiException::class)
    fun getUserSubscriptions(user: UserDto): f82<Long, List<OrchestrationConfig>>
}
