/*
 * Converts MediaResourceProtocol values to and from their constant names, mapping null to null in
 * both directions.
 */
package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

/**
 * MediaResourceProtocol enum converter
 */
class MediaResourceProtocolConverter {

    fun toString(protocol: MediaResourceProtocol?): String? {
        return protocol?.name
    }

    /**
     * Matching is exact and case-sensitive. A non-null string that names no constant makes valueOf
     * throw IllegalArgumentException.
     */
    fun fromString(protocol: String?): MediaResourceProtocol? {
        return protocol?.let { MediaResourceProtocol.valueOf(it) }
    }
}
