/*
 * Decides whether to serve content from the local store or fetch it from the remote side, using a
 * cache entry only as a validity marker. An instance is set up through chained setters, each of
 * which may be called only once, and then read through one of the load methods. loadWithFallback
 * asks isCacheValid for a tri-state answer and reads through ContentLoader when allowed. Otherwise
 * it requires network and goes to loadFromRemote. That path works with LoaderProcessRegistry under
 * the provider's process id, writes the cache marker with the TTL, releases the id, and then
 * either returns the fetched content or reads the local store again.
 */
package tv.fenlebex.api.data.util

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import tv.fenlebex.api.data.exceptions.AutoProvisioningDisabledException
import tv.fenlebex.api.data.exceptions.ContentNotUsersFavorite
import tv.fenlebex.api.data.exceptions.DateTimeException
import tv.fenlebex.api.data.exceptions.DeviceAlreadyConnectedToDifferentSubscriberException
import tv.fenlebex.api.data.exceptions.DeviceLimitReachedException
import tv.fenlebex.api.data.exceptions.DrmException
import tv.fenlebex.api.data.exceptions.GeoBlockingException
import tv.fenlebex.api.data.exceptions.InvalidAuthenticationPinException
import tv.fenlebex.api.data.exceptions.InvalidPinException
import tv.fenlebex.api.data.exceptions.NoUserAuthenticatedException
import tv.fenlebex.api.data.exceptions.NoUserLoggedInException
import tv.fenlebex.api.data.exceptions.ProductAlreadyPurchasedException
import tv.fenlebex.api.data.exceptions.RecordingQuotaExceededException
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.exceptions.SubscriberNotActiveException
import tv.fenlebex.api.data.exceptions.UserDeviceConnectionNotFoundException
import tv.fenlebex.api.data.local.cache.ILocalCache
import tv.fenlebex.api.data.local.cache.LocalCacheKey
import unnamed.Logger2
import java.io.IOException

class CachedContentLoader<R> {

    /**
     * Local side of the loader: a null result means nothing is stored, and that drives the
     * fallback in loadWithFallback.
     */
    interface ContentLoader<R> {
        fun load(): R?
    }

    /**
     * Remote side of the loader: fetch requests data, persists it and then exposes the result
     * through content and ttl, which loadFromRemote reads afterwards.
     */
    abstract class ContentProvider<T> {

        /**
         * Stays null until fetch receives a non-null response and persistContent succeeds;
         * loadFromRemote writes the cache marker only when this is non-null.
         */
        var content: T? = null
            private set

        /**
         * Time-to-live for data hold in local cache. Null unless the server returned a positive value.
         */
        var ttl: Long? = null
            private set

        /**
         * Key under which loadFromRemote calls matches, lookup and release on
         * LoaderProcessRegistry.
         */
        abstract fun getProcessId(): LoaderProcessId

        @Throws(
            IOException::class,
            AutoProvisioningDisabledException::class,
            ContentNotUsersFavorite::class,
            DateTimeException::class,
            DeviceAlreadyConnectedToDifferentSubscriberException::class,
            DeviceLimitReachedException::class,
            DrmException::class,
            GeoBlockingException::class,
            InvalidAuthenticationPinException::class,
            InvalidPinException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            ProductAlreadyPurchasedException::class,
            RecordingQuotaExceededException::class,
            RestApiException::class,
            SubscriberNotActiveException::class,
            UserDeviceConnectionNotFoundException::class
        )
        /**
         * Returns the server TTL paired with the content; a null pair means no response, and fetch
         * then leaves content and ttl unchanged.
         */
        abstract fun requestData(): Pair<Long?, T>?

        /**
         * Implement to persist the content from server.
         */
        @Throws(NoUserAuthenticatedException::class, NoUserLoggedInException::class, RestApiException::class)
        abstract fun persistContent(content: T)

        @Throws(
            IOException::class,
            AutoProvisioningDisabledException::class,
            ContentNotUsersFavorite::class,
            DateTimeException::class,
            DeviceAlreadyConnectedToDifferentSubscriberException::class,
            DeviceLimitReachedException::class,
            DrmException::class,
            GeoBlockingException::class,
            InvalidAuthenticationPinException::class,
            InvalidPinException::class,
            NoUserAuthenticatedException::class,
            NoUserLoggedInException::class,
            ProductAlreadyPurchasedException::class,
            RecordingQuotaExceededException::class,
            RestApiException::class,
            SubscriberNotActiveException::class,
            UserDeviceConnectionNotFoundException::class
        )
        /**
         * persistContent runs before either field is assigned, so if it throws, content and ttl
         * keep their previous values.
         */
        fun fetch() {
            val icon = requestData()
            icon?.let {
                persistContent(it.second)
                // Only positive values are kept: a TTL of 0 or -5 becomes null, while 60000 stays
                // 60000.
                ttl = if (it.first == null || it.first!! <= 0) null else it.first
                content = it.second
            }
        }
    }

    private var localCache: ILocalCache? = null
    private var localCacheKey: LocalCacheKey? = null
    /**
     * Day-truncated in setCache, so 14:35 becomes 00:00 of the same day in the same zone; it is
     * passed with every cache read and write.
     */
    private var cacheDate: ZonedDateTime? = null
    private var cacheGroup: String? = null
    private var contentProvider: ContentProvider<*>? = null
    private var contentLoader: ContentLoader<R>? = null

    /**
     * Mandatory: loadWithFallback fails through checkNotNull when this is missing, and check
     * rejects a second call with IllegalStateException.
     */
    fun setContentLoader(contentLoader: ContentLoader<R>): CachedContentLoader<R> {
        check(this.contentLoader == null) { "ContentLoader is already set!" }
        this.contentLoader = contentLoader
        return this
    }

    /**
     * Never throws on an empty local store and returns local content rather than fetched content.
     */
    @Throws(InterruptedException::class)
    fun load(): R? = loadWithFallback<Exception>()

    /**
     * Loads content. When [useMwContent] is true and new data is fetched, the fetched content
     * is returned instead of the content from DB.
     */
    @Throws(InterruptedException::class)
    fun loadContent(useMwContent: Boolean): R? {
        return loadWithFallback<Exception>(null, useMwContent)
    }

    /**
     * Only the remote path needs this: loadFromRemote throws RuntimeException when it is unset.
     */
    fun setContentProvider(contentProvider: ContentProvider<*>): CachedContentLoader<R> {
        check(this.contentProvider == null) { "ContentProvider is already set!" }
        this.contentProvider = contentProvider
        return this
    }

    fun setCache(
        localCache: ILocalCache,
        localCacheKey: LocalCacheKey,
        time: ZonedDateTime? = null,
        cacheGroup: String? = null
    ): CachedContentLoader<R> {
        // Like the other setters, this may be called only once; the key and group set here are the
        // ones isCacheValid and loadFromRemote use.
        check(this.localCache == null) { "Validator is already set!" }
        this.localCache = localCache
        this.localCacheKey = localCacheKey
        this.cacheDate = time?.truncatedTo(ChronoUnit.DAYS)
        this.cacheGroup = cacheGroup
        return this
    }

    @Throws(InterruptedException::class)
    fun <E : Exception> loadOrThrow(exceptionIfNull: E): R? {
        return loadWithFallback(exceptionIfNull, false)
    }

    @Throws(InterruptedException::class)
    fun <E : Exception> loadWithFallback(exceptionIfNull: E? = null, useMwContent: Boolean = false): R? {
        checkNotNull(contentLoader) { "Loader must be set!" }
        when (isCacheValid()) {
            null -> {
                Logger2.tree.debug("Data validation failed. Trying to load it from DB")
                val val2 = contentLoader!!.load()
                if (val2 != null) return val2
            }

            true -> {
                Logger2.tree.debug("Data is valid. Load content from DB")
                val value = contentLoader?.load()
                if (value != null) return value

                if (exceptionIfNull != null) {
                    Logger2.tree.debug("Content from DB is null. Throwing exception")
                    throw exceptionIfNull
                }

                Logger2.tree.debug("Content from DB is null. Will try to fetch new data")
            }

            else -> Logger2.tree.debug("Data is not valid. Will try to fetch new data")
        }

        // Every branch that did not return reaches this point; without network it throws
        // RuntimeException even when exceptionIfNull was given.
        if (!DeviceInfo.isNetworkAvailable()) {
            Logger2.tree.warn("No network connection")
            throw  RuntimeException("No network exception")
        }

        return loadFromRemote(useMwContent)
    }

    /**
     * Returns null when the cache or key is unset, true when getValue finds an entry for the key,
     * group and date, and false otherwise.
     */
    private fun isCacheValid(): Boolean? {
        return if (localCache != null && localCacheKey != null) {
            localCache?.getValue(localCacheKey!!, cacheGroup, cacheDate) != null
        } else {
            null
        }
    }

    /**
     * Writes the cache marker, releases the process id on both branches, and then returns either
     * the fetched content or a fresh read of the local store.
     */
    @Throws(InterruptedException::class)
    private fun loadFromRemote(useMwContent: Boolean): R? {
        val provider = contentProvider
            ?: throw RuntimeException("Not able to load content from MW. ContentProvider is NULL")

        val processId = provider.getProcessId()

        // The cache marker is written only when the registry reports a match for this provider.
        if (LoaderProcessRegistry.matches(processId, provider)) {
            val response = LoaderProcessRegistry.lookup(processId)
            // The TTL comes from the provider returned by the registry lookup, while the null
            // check below uses this loader's own provider.
            val ttl: Long? = response.ttl

            //if response value is not null and localCache / localCacheKey is not null then save data to DB
            if (provider.content != null) {
                if (localCache != null) {
                    if (localCacheKey != null) {
                        // A non-null TTL stores the marker with an expiration and the day date;
                        // otherwise it is stored without one. The stored value is the key's string
                        // form, because isCacheValid only tests whether an entry is present.
                        if (ttl != null) {
                            Logger2.tree.debug("Save data for $localCacheKey for $ttl ms with date $cacheDate")
                            localCache!!.setValueWithExpirationTimeAndDate(
                                localCacheKey!!,
                                cacheGroup,
                                localCacheKey.toString(),
                                ttl,
                                cacheDate
                            )
                        } else {
                            Logger2.tree.debug("Save data for $localCacheKey")
                            localCache!!.setValue(localCacheKey!!, cacheGroup, localCacheKey.toString())
                        }
                    } else {
                        Logger2.tree.debug("Not sawing result from MW, LocalCacheKey is null!")
                    }
                } else {
                    Logger2.tree.debug("Not sawing result from MW, LocalCache is null!")
                }
            } else {
                Logger2.tree.debug("Response from server is Null")
            }
        }

        //if useMwContent is true then return the content fetched from MW
        if (useMwContent) {
            // The content is read before release and cast unchecked to R; null content throws
            // RuntimeException instead of falling back to the local store.
            val mwContent = LoaderProcessRegistry.lookup(processId).content
            LoaderProcessRegistry.release(processId)
            if (mwContent == null) {
                Logger2.tree.debug("Result from MW is null")
                throw RuntimeException("Result from MW is null")
            } else return mwContent as R
        } else LoaderProcessRegistry.release(processId)

        val contentLoader = contentLoader
            ?: throw RuntimeException("Not able to load content from DB. ContentLoader is NULL")

        // Rereads the local store, which on this path depends on persistContent having written the
        // fetched data.
        val value = contentLoader.load()
        if (value != null) return value

        Logger2.tree.debug("Content from DB is null")
        // Null here means neither the remote fetch nor the local store produced content.
        return value

    }

}
