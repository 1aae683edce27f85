/*
 * Forwards every cache read, write, removal, refresh and invalidation request to an injected
 * ICacheRepository and adds no logic of its own. The typed getters and savers pass key, default
 * value and optional userId through unchanged. The repository therefore decides per-user scoping,
 * what a missing key returns and how values persist. The refresh and invalidate methods also hand
 * off directly, so any ordering or threading rules belong to the repository.
 */
package tv.fenlebex.api.domain.service.cache

import javax.inject.Inject

import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.domain.repository.cache.ICacheRepository

/**
 * The only state is the repository reference, so any cached data lives in the repository and not
 * in this class.
 */
class CacheServiceImpl @Inject constructor(
    private val cacheRepository: ICacheRepository
) : ICacheService {
    /**
     * The null defaults for defaultValue and userId come from ICacheService, because Kotlin
     * overrides inherit them; the result is exactly what the repository returns.
     */
    override fun getString(key: String, defaultValue: String?, userId: String?): String? {
        return cacheRepository.getString(key, defaultValue, userId)
    }

    override fun saveString(key: String, value: String, userId: String?) {
        cacheRepository.saveString(key, value, userId)
    }

    override fun getInt(key: String, defaultValue: Int?, userId: String?): Int? {
        return cacheRepository.getInt(key, defaultValue, userId)
    }

    override fun saveInt(key: String, value: Int, userId: String?) {
        cacheRepository.saveInt(key, value, userId)
    }

    override fun getFloat(key: String, defaultValue: Float?, userId: String?): Float? {
        return cacheRepository.getFloat(key, defaultValue, userId)
    }

    override fun saveFloat(key: String, value: Float, userId: String?) {
        cacheRepository.saveFloat(key, value, userId)
    }

    override fun getLong(key: String, defaultValue: Long?, userId: String?): Long? {
        return cacheRepository.getLong(key, defaultValue, userId)
    }

    override fun saveLong(key: String, value: Long, userId: String?) {
        cacheRepository.saveLong(key, value, userId)
    }

    override fun getBoolean(key: String, defaultValue: Boolean?, userId: String?): Boolean? {
        return cacheRepository.getBoolean(key, defaultValue, userId)
    }

    override fun saveBoolean(key: String, value: Boolean, userId: String?) {
        cacheRepository.saveBoolean(key, value, userId)
    }

    override fun getByteArray(key: String, defaultValue: ByteArray?, userId: String?): ByteArray? {
        return cacheRepository.getByteArray(key, defaultValue, userId)
    }

    override fun saveByteArray(key: String, value: ByteArray, userId: String?) {
        cacheRepository.saveByteArray(key, value, userId)
    }

    override fun remove(key: String, userId: String?) {
        cacheRepository.remove(key, userId)
    }

    override fun refreshUserList() {
        cacheRepository.refreshUserList()
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun refreshCurrentUserInformation() {
        cacheRepository.refreshUserListAsCurrentUser()
    }

    /**
     * Each invalidate method below is a one-line hand-off, so whether the refresh runs
     * synchronously or blocks the caller depends on the repository.
     */
    override fun invalidateAndRefreshChannelCategories() {
        cacheRepository.invalidateAndRefreshChannelCategories()
    }

    override fun invalidateAndRefreshChannels() {
        cacheRepository.invalidateAndRefreshChannels()
    }

    override fun invalidateLastPlayedChannelAndCategory() {
        cacheRepository.invalidateLastPlayedChannelAndCategory()
    }

    override fun invalidateAndRefreshPurchasedProducts() {
        cacheRepository.invalidateAndRefreshPurchasedProducts()
    }

    override fun invalidateAndRefreshRecordings() {
        cacheRepository.invalidateAndRefreshRecordings()
    }

    override fun invalidateAndRefreshSeries() {
        cacheRepository.invalidateAndRefreshSeries()
    }

    override fun invalidateAndRefreshActiveSubscriptions() {
        cacheRepository.invalidateAndRefreshActiveSubscriptions()
    }

}
