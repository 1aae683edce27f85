/*
 * Declares typed getters for remote properties. Each type has a nullable form, and Boolean, Int
 * and Long also have a form that takes a default and returns non-null.
 */
package tv.fenlebex.api.data.local.repository.properties

/**
 * Keys listed in [RemoteProperty] are expected to be consumed only when using [CachedRemotePropertyReader]
 */
interface RemotePropertyReader {
    fun getBoolean(remoteProperty: RemoteProperty): Boolean?
    fun getBoolean(remoteProperty: RemoteProperty, defaultValue: Boolean): Boolean
    /**
     * Double and String have no overload that takes a default.
     */
    fun getDouble(remoteProperty: RemoteProperty): Double?
    fun getInt(remoteProperty: RemoteProperty): Int?
    fun getInt(remoteProperty: RemoteProperty, defaultValue: Int): Int
    fun getLong(remoteProperty: RemoteProperty): Long?
    fun getLong(remoteProperty: RemoteProperty, defaultValue: Long): Long
    fun getString(remoteProperty: RemoteProperty): String?
}
