/*
 * Stores string values under a name and an optional user id as KeyValidationEntity rows through
 * the keyValidationDao of AppDatabase, with validFrom and validTo kept in epoch milliseconds.
 * Every write first asks the DAO for an existing row, passing the current time, and mutates it if
 * found, otherwise builds a new entity, then upserts. Day-bound entries get a key suffix from
 * buildKey, so a reader must pass a time on the same day to getValue to reach them. All times are
 * whole seconds scaled to milliseconds.
 */
package tv.fenlebex.api.data.local.cache

import android.util.Pair
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import tv.fenlebex.KeyValidationEntity
import tv.fenlebex.api.data.local.database.AppDatabase
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty
import tv.fenlebex.api.data.util.TimeUtils2
import timber.log.Timber

/** Local cache of key-value entries stored in the app database. */
class DatabaseLocalCache @Inject constructor(
    private val database: AppDatabase,
) : ILocalCache {

    /**
     * Uses the enum constant's name as the key, so it shares rows with the String overload.
     */
    override fun setValue(localCacheKey: LocalCacheKey, userId: String?, value: String) =
        setValue(localCacheKey.name, userId, value)

    /**
     * Entries are stored as KeyValidationEntity rows of the cache table. Updating an existing row
     * keeps its validTo. A new row gets a null validTo.
     */
    override fun setValue(cacheKey: String, userId: String?, value: String) {
        val now = currentEpochMillis()
        (database.keyValidationDao.getValidationKey(cacheKey, userId, now)?.apply {
            this.value = value
        } ?: KeyValidationEntity(
            userId = userId,
            validFrom = now,
            value = value,
            cacheKey = cacheKey,
            cachedForDate = null,
            validTo = null,
        ))
            .let { entry -> database.keyValidationDao.upsert(listOf(entry)) }

    }

    /**
     * Deletes by the exact key, so day-suffixed rows written with a date are not removed by this
     * call.
     */
    override fun deleteValue(cacheKey: String, userId: String?) {
        database.keyValidationDao.deleteValidationKey(cacheKey, userId)
    }

    /**
     * Uses toString() of the property as the key, while getValue(RemoteProperty) reads with key().
     */
    override fun deleteValue(remoteProperty: RemoteProperty, userId: String?) {
        database.keyValidationDao.deleteValidationKey(remoteProperty.toString(), userId)
    }

    override fun deleteValue(localCacheKey: LocalCacheKey, userId: String?) {
        database.keyValidationDao.deleteValidationKey(localCacheKey.name, userId)
    }

    override fun deleteValues(localCacheKeys: List<LocalCacheKey>, userId: String?) {
        database.keyValidationDao.deleteValidationKeys(localCacheKeys.map { it.name }, userId)
    }

    /**
     * The pattern is passed to the DAO as is, so any wildcard the query needs must be part of
     * cacheKeyLike.
     */
    override fun deleteValueKeyLike(cacheKeyLike: String, userId: String?) {
        database.keyValidationDao.deleteValidationKeysLike(cacheKeyLike, userId)
    }

    /**
     * With a time, the key becomes the day-suffixed form that saveEntry writes, so a date-bound
     * entry is only found for a time on that same day in the same zone.
     */
    override fun getValue(cacheKey: String, userId: String?, time: ZonedDateTime?): String? =
        database.keyValidationDao.getValidationKeyValue(
            key = buildKey(cacheKey, time),
            userId = userId,
            currentTime = currentEpochMillis(),
        )

    override fun getValue(remoteProperty: RemoteProperty): String? =
        getValue(remoteProperty.key())

    override fun getValue(localCacheKey: LocalCacheKey, userId: String?, time: ZonedDateTime?): String? =
        getValue(localCacheKey.name, userId, time)


    /**
     * A null time fetches the row regardless of expiry. validTo!! throws for rows written without
     * an expiry, such as those from setValue or setValues(null). Day-bound keys are not found
     * here, because buildKey is not applied.
     */
    override fun getValueAndIsExpiredFlag(cacheKey: LocalCacheKey, userId: String?): Pair<String?, Boolean>? =
        database.keyValidationDao.getValidationKey(cacheKey.name, userId, null)?.let { key ->
            Pair(key.value, key.validTo!! < currentEpochMillis())
        }

    override fun setValueWithExpiration(
        localCacheKey: LocalCacheKey,
        userId: String?,
        value: String,
        expirationTimeInMillis: Long,
    ) {
        // Shares setValueUntil's path, so the entry is stored without a day suffix.
        setValueUntil(localCacheKey, userId, value, TimeUtils2.nowPlusMillis(expirationTimeInMillis))
    }

    override fun setValueUntil(
        localCacheKey: LocalCacheKey,
        userId: String?,
        value: String,
        expirationDate: ZonedDateTime,
    ) {
        saveEntry(
            name = localCacheKey.name,
            userId = userId,
            value = value,
            expiryDate = expirationDate,
            keyDate = null,
        )
    }

    /**
     * A null expirationDate stores the plain key, which is the same as setValueUntil with a
     * relative expiry.
     */
    override fun setValueWithExpirationTimeAndDate(
        localCacheKey: LocalCacheKey,
        userId: String?,
        value: String,
        expirationTimeInMillis: Long,
        expirationDate: ZonedDateTime?,
    ) {
        saveEntry(
            name = localCacheKey.name,
            userId = userId,
            value = value,
            expiryDate = TimeUtils2.nowPlusMillis(expirationTimeInMillis),
            keyDate = expirationDate,
        )
    }

    /**
     * cachedForDate stores the start of the key's day in epoch ms, or null when there is no day.
     */
    private fun saveEntry(
        name: String,
        userId: String?,
        value: String,
        expiryDate: ZonedDateTime,
        keyDate: ZonedDateTime?,
    ) {
        Timber.d("Updating or saving $name")
        val now = currentEpochMillis()
        // The fractional second is dropped, so expiry has one-second resolution.
        val expiryTimeEpochMs = expiryDate.toEpochSecond() * 1000

        (database.keyValidationDao.getValidationKey(buildKey(name, keyDate), userId, now)
            ?.apply {
                // Unlike setValue, an existing row also gets its validTo replaced here.
                this.value = value
                validTo = expiryTimeEpochMs
            } ?: KeyValidationEntity(
            userId = userId,
            cacheKey = buildKey(name, keyDate),
            validFrom = now,
            validTo = expiryTimeEpochMs,
            value = value,
            cachedForDate = keyDate?.truncatedTo(ChronoUnit.DAYS)?.toEpochSecond()?.let { it * 1000 },
        ))
            .let { entry -> database.keyValidationDao.upsert(listOf(entry)) }
    }

    /** Appends the start of the given day (epoch millis) to the key, if a date is given. */
    private fun buildKey(cacheKey: String, time: ZonedDateTime?) = if (time != null) {
        "${cacheKey}_${time.truncatedTo(ChronoUnit.DAYS).toEpochSecond() * 1000}"
    }
    else {
        // Example: key "A" with a UTC time at epoch second 97200 becomes "A_86400000"; without a
        // time it stays "A".
        cacheKey
    }

    override fun setValues(map: Map<String, String>, userId: String?, validityPeriodInMs: Long?) {

        val keys = ArrayList<KeyValidationEntity>()
        val now = currentEpochMillis()
        // A null validity period leaves validTo null, which getValueAndIsExpiredFlag cannot read
        // for these rows.
        val expiredAt = validityPeriodInMs?.let { currentEpochMillis() + it }

        // Each key costs one DAO lookup; the writes are batched afterwards.
        for ((k, v) in map) {

            (database.keyValidationDao.getValidationKey(k, userId, now)?.apply {
                this.value = v
                validTo = expiredAt
            } ?: KeyValidationEntity(
                userId = userId,
                validFrom = now,
                validTo = expiredAt,
                value = v,
                cacheKey = k,
                cachedForDate = null
            ))
                .let { keys.add(it) }

        }


        // All entries go to the DAO in one upsert call; an empty map passes an empty list.
        database.keyValidationDao.upsert(keys)
    }

    override fun clearCache() {
        // Clears every table of AppDatabase, not only the cache rows.
        database.clearAllTables()
    }

    /**
     * Example: 1.999 seconds after the epoch yields 1000, since the sub-second part is dropped.
     */
    private fun currentEpochMillis() = ZonedDateTime.now().toEpochSecond() * 1000

}
