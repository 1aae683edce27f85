/*
 * Serves typed remote-configuration lookups by passing each call, with the same RemoteProperty and
 * any default, to the injected PropertyStore. Nothing is cached or converted here, so nullability,
 * fallback and parsing all come from PropertyStore.
 */
package tv.fenlebex.api.domain.service.configuration

import javax.inject.Inject

import tv.fenlebex.PropertyStore
import tv.fenlebex.api.data.local.repository.properties.RemoteProperty

/**
 * The overrides below take their return types from the PropertyStore calls, so each must stay a
 * subtype of the matching IConfigurationService type or this class stops compiling.
 */
internal class DefaultConfigurationService @Inject constructor(
    private val configurationRepository: PropertyStore
) : IConfigurationService {

    override fun getBoolean(remoteProperty: RemoteProperty) =
        configurationRepository.getBoolean(remoteProperty)

    override fun getDouble(remoteProperty: RemoteProperty) =
        configurationRepository.getDouble(remoteProperty)

    override fun getInt(remoteProperty: RemoteProperty) =
        configurationRepository.getInt(remoteProperty)

    override fun getLong(remoteProperty: RemoteProperty) =
        configurationRepository.getLong(remoteProperty)

    override fun getString(remoteProperty: RemoteProperty) =
        configurationRepository.getString(remoteProperty)

    /**
     * Only Boolean, Int and Long have defaulted overloads, so Double and String values can be read
     * only through the nullable getters above.
     */
    override fun getBoolean(remoteProperty: RemoteProperty, defaultValue: Boolean) =
        configurationRepository.getBoolean(remoteProperty, defaultValue)

    override fun getInt(remoteProperty: RemoteProperty, defaultValue: Int) =
        configurationRepository.getInt(remoteProperty, defaultValue)

    override fun getLong(remoteProperty: RemoteProperty, defaultValue: Long) =
        configurationRepository.getLong(remoteProperty, defaultValue)
}
