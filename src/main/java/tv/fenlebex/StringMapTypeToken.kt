/*
 * Captures the generic Map<String, String> type for Gson by subclassing TypeToken.
 */
package tv.fenlebex

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
