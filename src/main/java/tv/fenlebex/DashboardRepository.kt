/*
 * Fetches system data through the RestCallExecutor helpers: a user region's languages, paired with
 * a value taken from the response, and the translation map.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo

class DashboardRepository @Inject constructor(
    private val systemRestApi: SystemApi,
    private val paginationRestApi: RemoteRequester
) : RestCallExecutor(), UserSettingsApi2 {

    @Throws(RestApiException::class)
    override fun getUserSubscriptions(user: UserDto): Pair<Long, List<LanguageInfo>> {
        // callForResponse yields a pair. Its first part is the language list, and its second part
        // must be non-null because its count is passed through secondsToMillis.
        val response = callForResponse(systemRestApi.getLanguages(user.regionId))
        return Pair(response.second!!.count.secondsToMillis(), response.first)
    }

    @Throws(RestApiException::class)
    override fun getTranslations(language: String): Map<String, String> {
        // StringMapTypeToken supplies the full Map<String, String> type, which a plain class
        // literal would lose to erasure.
        val restResponse = paginationRestApi.requestMap<Map<String, String>>(systemRestApi.getTranslations(), StringMapTypeToken().type)
        return restResponse.response
    }
}
