package tv.fenlebex.api.data.local.cache

import android.util.Pair
import java.time.ZonedDateTime
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty

/**
 * userId scopes each entry, and null addresses entries stored with a null user. Writes and reads
 * for the same key must use the same userId.
 */
interface ILocalCache {

    /** Sets a value into local cache. */
    fun setValue(cacheKey: String, userId: String?, value: String)

    /** Sets a value into local cache. */
    fun setValue(localCacheKey: LocalCacheKey, userId: String?, value: String)

    /**
     * Deletes a value from the cache.
     *
     * @param cacheKey The key for the cached item (must be a non empty string).
     */
    fun deleteValue(cacheKey: String, userId: String? = null)

    /**
     * Deletes a value from the cache.
     *
     * @param remoteProperty The RemoteProperty for the cached item (must be a non null RemoteProperty).
     */
    fun deleteValue(remoteProperty: RemoteProperty, userId: String? = null)

    /**
     * Deletes a value from the cache.
     *
     * @param localCacheKey The key for the cached item (must be a non null LocalCacheKey).
     */
    fun deleteValue(localCacheKey: LocalCacheKey, userId: String? = null)

    /**
     * Deletes a list of cached entries from the local cache memory.
     *
     */
    fun deleteValues(localCacheKeys: List<LocalCacheKey>, userId: String? = null)

    /**
     * Retrieves a value from the cache for the given key.
     *
     * @param cacheKey The key for the cached item (must be a non empty string).
     * @param time The `Date` that will be validated against the local key cached, might be `null`.
     *
     * @return the cached value for the input key if it exists, `null` otherwise.
     */
    fun getValue(cacheKey: String, userId: String? = null, time: ZonedDateTime? = null): String?

    /**
     * Retrieves a value from the cache for the given key.
     *
     * @param remoteProperty The remoteProperty for the cached item (must be a non null RemoteProperty).
     *
     * @return the cached value for the input key if it exists, `null` otherwise.
     */
    fun getValue(remoteProperty: RemoteProperty): String?

    /**
     * Retrieves a value from the cache for the given key.
     *
     * @param localCacheKey The key for the cached item (must be a non null LocalCacheKey).
     * @param time The `Date` that will be validated against the local key cached, might be `null`.
     *
     * @return the cached value for the input key if it exists, `null` otherwise.
     */
    fun getValue(localCacheKey: LocalCacheKey, userId: String? = null, time: ZonedDateTime? = null): String?

    /**
     * Retrieves a value along with a flag that indicates if this entry is expired or not.
     *
     * @param cacheKey The key for the cached item (must be a non null LocalCacheKey).
     *
     * @return the cached value `String` along with a flag (`true` if expired).
     */
    fun getValueAndIsExpiredFlag(cacheKey: LocalCacheKey, userId: String? = null): Pair<String?, Boolean>?

    /**
     * Sets a value into local cache with an expiration Time.
     *
     * @param localCacheKey The key for the cached item (must be a non null LocalCacheKey).
     * @param value The item value to be set.
     * @param expirationTimeInMillis The time, in milliseconds, after which the input value expires.
     */
    fun setValueWithExpiration(localCacheKey: LocalCacheKey, userId: String?, value: String, expirationTimeInMillis: Long)

    /**
     * Sets a value into local cache until the given expiration Date.
     *
     * @param localCacheKey The key for the cached item (must be a non null LocalCacheKey).
     * @param value The item value to be set.
     * @param expirationDate The date, after which the input value expires.
     */
    fun setValueUntil(localCacheKey: LocalCacheKey, userId: String?, value: String, expirationDate: ZonedDateTime)

    /**
     * Sets a value into local cache with an attached expiration Time and Date, meaning
     * that the cached entry is valid for X time within a given date frame.
     *
     * @param localCacheKey The key for the cached item (must be a non null LocalCacheKey).
     * @param value The item value to be set.
     * @param expirationTimeInMillis The time, in milliseconds, after which the input value expires.
     * @param expirationDate The date the entry is bound to (only its day is used), might be `null`.
     */
    fun setValueWithExpirationTimeAndDate(
        localCacheKey: LocalCacheKey, userId: String?,
        value: String, expirationTimeInMillis: Long, expirationDate: ZonedDateTime?
    )

    /**
     * Sets a list of values into cache memory with an expiry date (bulk insert).
     *
     * @param map The `Map` containing the values to be cached (`[key, value]`).
     * @param validityPeriodInMs Values validity period. `null` means no expiration date set.
     */
    fun setValues(map: Map<String, String>, userId: String?, validityPeriodInMs: Long?)

    /**
     * Clears the local cache.
     */
    fun clearCache()

    /** Deletes a value from the cache `like` input key. */
    fun deleteValueKeyLike(cacheKeyLike: String, userId: String? = null)
}
