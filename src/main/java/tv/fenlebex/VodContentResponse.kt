package tv.fenlebex

import unnamed.pz1

/**
 * Data class, mapping JSON data describing VOD content to Java objects.
 */
internal data class VodContentResponse(
    @pz1("data") val vodContentData: VodContentData,
)
