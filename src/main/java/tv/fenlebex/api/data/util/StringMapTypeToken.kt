package tv.fenlebex.api.data.util

import unnamed.TypeHolder

/**
 * Type Token for [Map]<[String],[String]>
 */
internal class StringMapTypeToken : TypeHolder<Map<String, String>>()
