/*
 * Reads remote properties from a local cache and converts the stored strings to typed values.
 * Every getter goes through getCachedValue, which treats a missing or blank entry as absent and
 * logs it. The overloads that take a default return that default in this case.
 */
package tv.fenlebex.api.data.local.repository.properties

import javax.inject.Inject

import tv.fenlebex.api.data.local.cache.ILocalCache

import unnamed.Logging

class CachedRemotePropertyReader @Inject constructor(private val localCache: ILocalCache) :
    RemotePropertyReader {
    // Blank cached values count as missing
    private fun getCachedValue(remoteProperty: RemoteProperty): String? {
        return localCache.getValue(remoteProperty)?.takeIf { it.isNotBlank() } ?: run {
            Logging.instance.log("Value for property $remoteProperty not found")
            null
        }
    }

    override fun getBoolean(remoteProperty: RemoteProperty) =
        getCachedValue(remoteProperty)?.toBoolean()

    override fun getDouble(remoteProperty: RemoteProperty) =
        getCachedValue(remoteProperty)?.toDouble()

    override fun getInt(remoteProperty: RemoteProperty) = getCachedValue(remoteProperty)?.toInt()
    override fun getLong(remoteProperty: RemoteProperty) = getCachedValue(remoteProperty)?.toLong()
    override fun getString(remoteProperty: RemoteProperty) = getCachedValue(remoteProperty)

    override fun getBoolean(remoteProperty: RemoteProperty, defaultValue: Boolean) =
        getCachedValue(remoteProperty)?.toBoolean() ?: defaultValue

    /**
     * Delegates to the nullable getInt. A cached "42" returns 42, and a blank entry returns
     * defaultValue.
     */
    override fun getInt(remoteProperty: RemoteProperty, defaultValue: Int) =
        getInt(remoteProperty) ?: defaultValue

    override fun getLong(remoteProperty: RemoteProperty, defaultValue: Long) =
        getCachedValue(remoteProperty)?.toLong() ?: defaultValue
}
