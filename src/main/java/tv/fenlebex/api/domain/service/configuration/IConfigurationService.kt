package tv.fenlebex.api.domain.service.configuration

import tv.fenlebex.api.data.local.repository.properties.RemoteProperty

/**
 * Properties can be read in two ways. The single-argument getters return null when the store has
 * no usable value. The overloads that take a default never return null. Only Boolean, Int and Long
 * have a defaulting overload, so Double and String callers must always handle null.
 */
interface IConfigurationService {

    /**
     * Returns the value of the given [RemoteProperty] as Boolean or null.
     */
    fun getBoolean(remoteProperty: RemoteProperty): Boolean?

    /**
     * Returns the value of the given [RemoteProperty] as Double or null.
     */
    fun getDouble(remoteProperty: RemoteProperty): Double?

    /**
     * Returns the value of the given [RemoteProperty] as Int or null.
     */
    fun getInt(remoteProperty: RemoteProperty): Int?

    /**
     * Returns the value of the given [RemoteProperty] as Long or null.
     */
    fun getLong(remoteProperty: RemoteProperty): Long?

    /**
     * Returns the value of the given [RemoteProperty] as String or null.
     */
    fun getString(remoteProperty: RemoteProperty): String?

    /**
     * Returns the value of the given [RemoteProperty] as Boolean, falling back to [defaultValue].
     */
    fun getBoolean(remoteProperty: RemoteProperty, defaultValue: Boolean): Boolean

    /**
     * Returns the value of the given [RemoteProperty] as Int, falling back to [defaultValue].
     */
    fun getInt(remoteProperty: RemoteProperty, defaultValue: Int): Int

    /**
     * Returns the value of the given [RemoteProperty] as Long, falling back to [defaultValue].
     */
    fun getLong(remoteProperty: RemoteProperty, defaultValue: Long): Long
}
