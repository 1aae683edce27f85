package tv.fenlebex

import com.google.gson.reflect.TypeToken as b12

/**
 * Subclassing keeps Map<String, String> in the generic supertype, so it survives erasure at
 * runtime.
 */
internal class StringMapTypeToken : b12<Map<String, String>>()
