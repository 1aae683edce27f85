/*
 * Serves SubscriptionRepository by requesting the user's orchestration config from
 * MrOrchestrationApi with region id and user id, then runs the call through RestCallExecutor's
 * callForResponse.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.OrchestrationConfig

class MediaResourceRepository
@Inject
constructor(
    private val mediaResourceRestApi: MrOrchestrationApi
) : RestCallExecutor(), SubscriptionRepository {

    @Throws(RestApiException::class)
    override fun getUserSubscriptions(user: UserDto): Pair<Long, List<OrchestrationConfig>> {
        val subscriptionRequest = mediaResourceRestApi.getMrOrchestration(
            user.regionId,
            user.id
        )
        // The Long half is always 0L. Whatever first holds becomes a list of at most one element,
        // which is empty when first is null.
        return 0L to callForResponse(
            subscriptionRequest
        ).first.let(::listOfNotNull)
    }

}
