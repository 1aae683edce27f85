/*
 * Contract for refreshing a user's data, given region id and user id.
 */
package tv.fenlebex

import java.io.IOException

import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.RestApiException

/**
 * @suppress
 */
interface RegionUserRefresher {

    /**
     * Declares IOException, NoUserLoggedInException and RestApiException so that Java callers must
     * handle them.
     */
    @Throws(IOException::class, NoUserLoggedInException::class, RestApiException::class)
    fun refreshRegionUser(regionId: String, userId: String)

}
