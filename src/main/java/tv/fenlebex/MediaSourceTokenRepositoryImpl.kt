/*
 * Stores and looks up media resource tokens by resource id. Timed links from the server are mapped
 * to entities and inserted through the DAO, and reads query the DAO together with the current
 * time.
 */
package tv.fenlebex

import tv.fenlebex.api.data.local.database.dao.MediaResourceTokenDao
import tv.fenlebex.api.data.remote.rest.api.serialization.TimedLink
import javax.inject.Inject

internal class MediaSourceTokenRepositoryImpl @Inject constructor(
    private val mediaSourceTokenMapper: EntityMapper<Any, MediaResourceUrl, TimedLink>,
    private val tokenizationDao: MediaResourceTokenDao
) : MediaSourceTokenRepository {

    /**
     * Passes the current wall-clock milliseconds with the id, and returns whatever the DAO yields,
     * which is null when it has no token.
     */
    override fun getMediaSourceToken(mediaResourceId: Int): String? =
        tokenizationDao.getMediaResourceToken(mediaResourceId, System.currentTimeMillis())

    override fun saveMediaSourceTokens(mediaSourceTokenList: List<TimedLink>, mediaResourceId: Int) {
        val mediaSourceTokens =
            mediaSourceTokenMapper.toEntityList(mediaSourceTokenList, mediaResourceId.toString())
        tokenizationDao.insertMediaResourceTokens(mediaSourceTokens)
    }
}
