package tv.fenlebex.api.data.util

import com.google.gson.reflect.TypeToken as TypeHolder

/**
 * Type Token for [Map]<[String],[String]>
 */
internal class StringMapTypeToken : TypeHolder<Map<String, String>>()
