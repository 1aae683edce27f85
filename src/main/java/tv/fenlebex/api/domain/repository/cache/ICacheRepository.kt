/*
 * Declares cache maintenance and a typed string-backed key-value store. Each getter returns
 * defaultValue when nothing is stored, and userId scopes an entry to one user, with null meaning
 * an entry shared by everyone. The three methods marked @Throws may fail with
 * NoUserAuthenticatedException or NoUserLoggedInException.
 */
package tv.fenlebex.api.domain.repository.cache

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException

interface ICacheRepository {
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun refreshUserListAsCurrentUser()
    fun invalidateReminders()
    fun clearCache()
    fun invalidateTimeshiftChannelInfos()
    fun invalidateEpg()
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun invalidateUserLanguageCaches()
    fun invalidateLanguageInfos()

    /**
     * Both defaults are null, so getInt("k") returns null when "k" is absent. A value written with
     * a given userId has to be read back with that same userId.
     */
    fun getBoolean(key: String, defaultValue: Boolean? = null, userId: String? = null): Boolean?
    fun getByteArray(key: String, defaultValue: ByteArray? = null, userId: String? = null): ByteArray?
    fun getFloat(key: String, defaultValue: Float? = null, userId: String? = null): Float?
    fun getInt(key: String, defaultValue: Int? = null, userId: String? = null): Int?
    fun getLong(key: String, defaultValue: Long? = null, userId: String? = null): Long?
    fun getString(key: String, defaultValue: String? = null, userId: String? = null): String?
    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    fun invalidateUserCaches()
    fun invalidateAndRefreshActiveSubscriptions()
    fun invalidateAndRefreshChannelCategories()
    fun invalidateAndRefreshChannels()
    fun invalidateAndRefreshPurchasedProducts()
    fun invalidateAndRefreshRecordings()
    fun invalidateAndRefreshSeries()
    fun invalidateLastPlayedChannelAndCategory()
    fun refreshUserList()
    /**
     * Removes the entry stored under the same key and userId through the save methods.
     */
    fun remove(key: String, userId: String? = null)
    fun saveBoolean(key: String, value: Boolean, userId: String? = null)
    fun saveByteArray(key: String, value: ByteArray, userId: String? = null)
    fun saveFloat(key: String, value: Float, userId: String? = null)
    fun saveInt(key: String, value: Int, userId: String? = null)
    fun saveLong(key: String, value: Long, userId: String? = null)
    fun saveString(key: String, value: String, userId: String? = null)
}
