/*
 * Reads SDK configuration values keyed by SystemProperties from the injected SDKConfiguration map
 * and converts them to typed values. An absent key yields null, and getBooleanOrDefault returns
 * its default in that case.
 */
package tv.fenlebex.api.data.local.repository.properties

import javax.inject.Inject

import tv.fenlebex.api.data.local.application.SDKConfiguration

class SdkConfigPropertyReader @Inject constructor(private val sdkConfiguration: SDKConfiguration) :
    SystemPropertyReader {
    /**
     * The as String? cast throws ClassCastException if the stored value is non-null and not a
     * String. Blank strings are not treated as missing here.
     */
    private fun getConfigurationValue(key: SystemProperties): String? =
        sdkConfiguration.configurationMap[key] as String?

    override fun getDouble(key: SystemProperties): Double? = getConfigurationValue(key)?.toDouble()
    override fun getBoolean(key: SystemProperties): Boolean? =
        getConfigurationValue(key)?.toBoolean()

    override fun getInt(key: SystemProperties): Int? = getConfigurationValue(key)?.toInt()
    override fun getString(key: SystemProperties): String? = getConfigurationValue(key)
    override fun getLong(key: SystemProperties): Long? = getConfigurationValue(key)?.toLong()

    override fun getBooleanOrDefault(key: SystemProperties, defaultValue: Boolean) =
        getConfigurationValue(key)?.toBoolean() ?: defaultValue
}
