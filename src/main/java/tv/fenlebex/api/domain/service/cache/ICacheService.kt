/*
 * Declares the typed key-value cache contract: a get and save pair per value type, key removal,
 * and refresh or invalidate calls for cached user and content data.
 */
package tv.fenlebex.api.domain.service.cache

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface ICacheService {

    fun getString(key: String, defaultValue: String? = null, userId: String? = null): String?
    fun saveString(key: String, value: String, userId: String? = null)


    fun getInt(key: String, defaultValue: Int? = null, userId: String? = null): Int?
    fun saveInt(key: String, value: Int, userId: String? = null)

    fun getFloat(key: String, defaultValue: Float? = null, userId: String? = null): Float?
    fun saveFloat(key: String, value: Float, userId: String? = null)

    fun getLong(key: String, defaultValue: Long? = null, userId: String? = null): Long?
    fun saveLong(key: String, value: Long, userId: String? = null)

    fun getBoolean(key: String, defaultValue: Boolean? = null, userId: String? = null): Boolean?
    fun saveBoolean(key: String, value: Boolean, userId: String? = null)

    fun getByteArray(key: String, defaultValue: ByteArray? = null, userId: String? = null): ByteArray?
    fun saveByteArray(key: String, value: ByteArray, userId: String? = null)

    /**
     * userId defaults to null, as it does for the getters and savers.
     */
    fun remove(key: String, userId: String? = null)

    fun refreshUserList()
    /**
     * Unlike refreshUserList, this declares the two no-user exceptions, so Java callers must catch
     * them.
     */
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun refreshCurrentUserInformation()

    fun invalidateAndRefreshChannelCategories()

    fun invalidateAndRefreshChannels()

    fun invalidateLastPlayedChannelAndCategory()

    fun invalidateAndRefreshPurchasedProducts()

    fun invalidateAndRefreshRecordings()

    fun invalidateAndRefreshSeries()

    fun invalidateAndRefreshActiveSubscriptions()
}
