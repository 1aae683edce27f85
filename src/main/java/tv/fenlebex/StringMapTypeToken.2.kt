/*
 * Gson type token for Map<String, String>, used to deserialize generic maps.
 */
package tv.fenlebex

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken : TypeToken<Map<String, String>>()
