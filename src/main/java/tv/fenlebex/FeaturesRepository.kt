/*
 * Refreshes cached configuration for one region and user. The configuration API supplies the
 * request, the requester runs it and parses the body as a string map, and the map is written into
 * the local cache. Any of the declared IO, login or REST exceptions stops the refresh before the
 * cache is written.
 */
package tv.fenlebex

import java.io.IOException

import javax.inject.Inject

import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.local.cache.ILocalCache

class FeaturesRepository @Inject constructor(private val configurationRestApi: SystemConfigRestApi,
                                             private val paginationRestApi: RemoteRequester,
                                             private val localCache: ILocalCache) : RestCallExecutor(), RegionUserRefresher {
    @Throws(IOException::class, NoUserLoggedInException::class, RestApiException::class)
    override fun refreshRegionUser(regionId: String, userId: String) {
        val features = configurationRestApi.getSystemConfiguration(regionId, userId)
        val configResponse = paginationRestApi.requestMap<Map<String, String>>(features, StringMapTypeToken().type)
        // Only the parsed map goes into the cache; both other arguments are passed as null.
        localCache.setValues(configResponse.response, null, null)
    }

}
