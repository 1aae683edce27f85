/*
 * Keeps a per-user local cache in step with the server and offers a typed key-value store on top
 * of that cache. Each invalidate step deletes one or more cached entries by their LocalCacheKey
 * name, scoped to the current user's id where the data belongs to a user. The invalidateAndRefresh
 * methods then ask the owning repository to fetch the data again. The typed get and save methods
 * store every value as a string under keyPrefix plus the caller's key, so they never touch the
 * unprefixed LocalCacheKey entries.
 */
package tv.fenlebex.api.domain.repository.cache

import java.nio.charset.StandardCharsets

import javax.inject.Inject

import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import tv.fenlebex.api.domain.repository.channel.IChannelRepository
import tv.fenlebex.PurchaseService2
import tv.fenlebex.SubscriptionService
import tv.fenlebex.PurchaseService
import tv.fenlebex.RecordingRepository3
import tv.fenlebex.UserManager

import unnamed.Logging

/**
 * keyPrefix defaults to "APP_", so saveInt("volume", 5) stores "5" under "APP_volume".
 */
class DefaultCacheRepository @Inject constructor(
    private val userRepository: UserManager,
    private val channelRepository: IChannelRepository,
    private val recordingRepository: RecordingRepository3,
    private val subscriptionRepository: SubscriptionService,
    private val productRepository: PurchaseService2,
    private val storeRepository: PurchaseService,
    private val localCache: ILocalCache,
    private val keyPrefix: String = "APP_"
) : ICacheRepository {

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun refreshUserListAsCurrentUser() {
        Logging.Default.log("Refresh user list as current logged-in user")
        userRepository.refreshUserListAsCurrentUser()
    }

    override fun refreshUserList() {
        Logging.Default.log("Refresh user list")
        userRepository.refreshUserList()
    }

    /**
     * The cached entry is deleted and restorePurchases runs before getActiveSubscriptions, so the
     * fetch cannot be answered from the old cached value.
     */
    override fun invalidateAndRefreshActiveSubscriptions() {
        Logging.Default.log("Invalidate and refresh active subscriptions")
        invalidateActiveSubscriptions(userRepository.getCurrentLoggedInUser())
        subscriptionRepository.getActiveSubscriptions()
    }

    override fun invalidateAndRefreshChannelCategories() {
        Logging.Default.log("Invalidate and refresh channel categories")
        val user = userRepository.getCurrentLoggedInUser()
        // Only the user-scoped category entry is deleted; the global CHANNEL_CATEGORIES entry
        // stays in place.
        localCache.deleteValue(LocalCacheKey.USER_CHANNEL_CATEGORIES.name, user.id)
        channelRepository.refreshChannels(user)
    }

    override fun invalidateAndRefreshChannels() {
        Logging.Default.log("Invalidate and refresh channels")
        val user = userRepository.getCurrentLoggedInUser()
        // The global CHANNELS entry is kept, and only this user's channel list is dropped before
        // refreshChannelData reloads it.
        localCache.deleteValue(LocalCacheKey.USER_CHANNELS.name, user.id)
        channelRepository.refreshChannelData(user)
    }

    override fun invalidateAndRefreshPurchasedProducts() {
        Logging.Default.log("Invalidate and refresh purchased products")
        invalidatePurchasedProducts(userRepository.getCurrentLoggedInUser())
        productRepository.getPurchasedProducts()
    }

    override fun invalidateAndRefreshRecordings() {
        Logging.Default.log("Invalidate and refresh recordings")
        invalidateRecordings(userRepository.getCurrentLoggedInUser())
        recordingRepository.getRecordings()
    }

    override fun invalidateAndRefreshSeries() {
        Logging.Default.log("Invalidate and refresh series")
        invalidateSeriesRecordings(userRepository.getCurrentLoggedInUser())
        recordingRepository.getSeriesRecordings()
    }

    override fun invalidateLastPlayedChannelAndCategory() {
        Logging.Default.log("Invalidate last played channel and category")
        // clearUserCache runs only when a current channel id exists; with null, nothing is
        // cleared.
        channelRepository.getCurrentChannelId()?.run {
            userRepository.clearUserCache()
        }
    }

    override fun invalidateReminders() {
        Logging.Default.log("Invalidate reminders")
        localCache.deleteValue(LocalCacheKey.REMINDERS.name)
    }

    override fun invalidateTimeshiftChannelInfos() {
        Logging.Default.log("Invalidate timeshift channel infos")
        localCache.deleteValue(LocalCacheKey.TIMESHIFT_CHANNEL_INFO.name)
    }

    override fun invalidateEpg() {
        Logging.Default.log("Invalidate EPG")
        // The % is a LIKE-style wildcard, so one call removes every entry whose key starts with
        // PROGRAMS_ followed by anything, such as a key for each channel or day.
        localCache.deleteValueKeyLike(LocalCacheKey.PROGRAMS.name + "_%")
    }

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun invalidateUserLanguageCaches() {
        // The user is looked up first, so the user-scoped entries for that id are dropped before
        // the global channel, category and EPG entries. invalidatePurchasedProducts also triggers
        // restorePurchases.
        val user = userRepository.getCurrentLoggedInUser()
        Logging.Default.log("Invalidate user language based caches")
        invalidateUserChannelCategories(user)
        invalidateUserChannels(user)
        invalidatePurchasedProducts(user)

        invalidateChannelCategories()
        invalidateChannels()
        invalidateEpg()
    }

    override fun invalidateLanguageInfos() {
        Logging.Default.log("Invalidate language infos")
        localCache.deleteValue(LocalCacheKey.LANGUAGE_INFO.name)
    }

    /**
     * Only a missing value falls back to defaultValue. A stored string other than "true" (in any
     * case) reads as false, not as the default.
     */
    override fun getBoolean(key: String, defaultValue: Boolean?, userId: String?): Boolean? =
        localCache.getValue("$keyPrefix$key", userId)?.toBoolean() ?: defaultValue

    override fun getByteArray(key: String, defaultValue: ByteArray?, userId: String?): ByteArray? {
        // ISO-8859-1 maps each byte 0–255 to exactly one char, which mirrors saveByteArray. For
        // example, byte 0xFF is stored as one char and reads back as 0xFF.
        return localCache.getValue("$keyPrefix$key", userId)?.toByteArray(StandardCharsets.ISO_8859_1) ?: defaultValue
    }

    /**
     * A stored string that cannot be parsed throws NumberFormatException instead of returning
     * defaultValue. getInt and getLong behave the same way.
     */
    override fun getFloat(key: String, defaultValue: Float?, userId: String?): Float? =
        localCache.getValue("$keyPrefix$key", userId)?.toFloat() ?: defaultValue

    override fun getInt(key: String, defaultValue: Int?, userId: String?): Int? =
        localCache.getValue("$keyPrefix$key", userId)?.toInt() ?: defaultValue

    override fun getLong(key: String, defaultValue: Long?, userId: String?): Long? =
        localCache.getValue("$keyPrefix$key", userId)?.toLong() ?: defaultValue

    override fun getString(key: String, defaultValue: String?, userId: String?): String? =
        localCache.getValue("$keyPrefix$key", userId) ?: defaultValue

    @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class)
    override fun invalidateUserCaches() {
        // Both invalidatePurchasedProducts and invalidateActiveSubscriptions call
        // restorePurchases, so it runs twice here. Licenses, reminders, timeshift infos and
        // language infos are deleted by key alone, with no user id.
        val user = userRepository.getCurrentLoggedInUser()
        Logging.Default.log("Invalidate user caches")
        invalidatePurchasedProducts(user)
        invalidateActiveSubscriptions(user)
        invalidateUserChannels(user)
        invalidateUserChannelCategories(user)
        invalidateRecordings(user)
        invalidateSeriesRecordings(user)

        invalidateUserLicenses()
        invalidateReminders()
        invalidateTimeshiftChannelInfos()
        invalidateLanguageInfos()
    }


    override fun clearCache() {
        Logging.Default.log("Clear cache")
        localCache.clearCache()
    }

    /**
     * The prefix is added here just as in the save methods, so remove("volume") deletes
     * "APP_volume" and cannot reach an unprefixed LocalCacheKey entry.
     */
    override fun remove(key: String, userId: String?) {
        localCache.deleteValue("$keyPrefix$key", userId)
    }

    override fun saveBoolean(key: String, value: Boolean, userId: String?) {
        localCache.setValue("$keyPrefix$key", userId, value.toString())
    }

    /**
     * Decoding with ISO-8859-1 keeps one char per byte, so getByteArray gets back the same bytes.
     */
    override fun saveByteArray(key: String, value: ByteArray, userId: String?) {
        localCache.setValue("$keyPrefix$key", userId, String(value, StandardCharsets.ISO_8859_1))
    }

    override fun saveFloat(key: String, value: Float, userId: String?) {
        localCache.setValue("$keyPrefix$key", userId, value.toString())
    }

    override fun saveInt(key: String, value: Int, userId: String?) {
        localCache.setValue("$keyPrefix$key", userId, value.toString())
    }

    override fun saveLong(key: String, value: Long, userId: String?) {
        localCache.setValue("$keyPrefix$key", userId, value.toString())
    }

    override fun saveString(key: String, value: String, userId: String?) {
        localCache.setValue("$keyPrefix$key", userId, value)
    }

    /**
     * The user's subscription entry is removed before restorePurchases, so restored purchases are
     * not merged with the stale list.
     */
    private fun invalidateActiveSubscriptions(user: UserDto) {
        Logging.Default.log("Invalidate active subscriptions")
        localCache.deleteValue(LocalCacheKey.USER_ACTIVE_SUBSCRIPTIONS.name, user.id)
        storeRepository.restorePurchases()
    }

    private fun invalidatePurchasedProducts(user: UserDto) {
        Logging.Default.log("Invalidate purchased products")
        localCache.deleteValue(LocalCacheKey.PURCHASED_PRODUCTS.name, user.id)
        storeRepository.restorePurchases()
    }

    /**
     * These helpers only delete. Reloading is left to the invalidateAndRefresh callers or to the
     * next read.
     */
    private fun invalidateUserChannels(user: UserDto) {
        Logging.Default.log("Invalidate user channels")
        localCache.deleteValue(LocalCacheKey.USER_CHANNELS.name, user.id)
    }

    private fun invalidateUserChannelCategories(user: UserDto) {
        Logging.Default.log("Invalidate user channel categories")
        localCache.deleteValue(LocalCacheKey.USER_CHANNEL_CATEGORIES.name, user.id)
    }

    private fun invalidateChannels() {
        Logging.Default.log("Invalidate channels")
        localCache.deleteValue(LocalCacheKey.CHANNELS.name)
    }

    private fun invalidateChannelCategories() {
        Logging.Default.log("Invalidate channel categories")
        localCache.deleteValue(LocalCacheKey.CHANNEL_CATEGORIES.name)
    }

    private fun invalidateRecordings(user: UserDto) {
        Logging.Default.log("Invalidate recordings")
        localCache.deleteValue(LocalCacheKey.PROGRAM_RECORDINGS.name, user.id)
    }

    private fun invalidateSeriesRecordings(user: UserDto) {
        Logging.Default.log("Invalidate series recordings")
        localCache.deleteValue(LocalCacheKey.SERIES_RECORDINGS.name, user.id)
    }

    private fun invalidateUserLicenses() {
        Logging.Default.log("Invalidate licenses")
        localCache.deleteValue(LocalCacheKey.USER_LICENSES.name)
    }
}
