package tv.fenlebex

import unnamed.b12

/**
 * Subclassing keeps Map<String, String> in the generic supertype, so it survives erasure at
 * runtime.
 */
internal class StringMapTypeToken : b12<Map<String, String>>()
