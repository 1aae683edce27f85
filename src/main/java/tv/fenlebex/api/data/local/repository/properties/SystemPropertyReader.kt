/*
 * Declares nullable typed getters for SystemProperties keys. getBooleanOrDefault is the only form
 * that takes a default and returns non-null.
 */
package tv.fenlebex.api.data.local.repository.properties

interface SystemPropertyReader {
    fun getDouble(key: SystemProperties): Double?
    fun getBoolean(key: SystemProperties): Boolean?
    fun getBooleanOrDefault(key: SystemProperties, defaultValue: Boolean): Boolean
    fun getInt(key: SystemProperties): Int?
    fun getString(key: SystemProperties): String?
    fun getLong(key: SystemProperties): Long?
}
