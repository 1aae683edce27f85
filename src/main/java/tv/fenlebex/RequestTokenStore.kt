/*
 * Keeps a single request token in the app database under a fixed key. The mapper turns the DTO
 * into a stored row tagged with that key. Deletes and reads use the same key, so the three
 * operations always address the same slot.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.RequestTokenDto
import tv.fenlebex.api.data.local.database.AppDatabase

class RequestTokenStore @Inject constructor(
    private val appDatabase: AppDatabase,
    private val requestTokenMapper: EntityMapper<RequestTokenDto, AuthSession, Any>
) : AuthenticationLocalRepository {

    companion object {
        /**
         * This is the only key used, so at most one request token is addressed at a time.
         */
        const val TOKEN_KEY = "REQUEST_TOKEN"
    }

    override fun setRequestToken(requestToken: RequestTokenDto) {
        // The key is passed to the mapper as an argument, so the stored row carries it.
        val mappedToken = requestTokenMapper.toEntityFromPojo(requestToken, TOKEN_KEY)
        appDatabase.requestTokenDao.insertRequestToken(mappedToken)
    }

    override fun clearRequestToken() {
        appDatabase.requestTokenDao.deleteRequestToken(TOKEN_KEY)
    }

    override fun getRequestToken(): RequestTokenDto? {
        // The current time in milliseconds is passed along with the key, so the DAO query can
        // compare against it when deciding what to return.
        return appDatabase.requestTokenDao.getRequestToken(TOKEN_KEY, System.currentTimeMillis())
    }
}
