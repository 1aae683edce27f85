/*
 * Describes one playable stream, and every property is a var that can change after construction.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

/**
 * Equality and hashCode follow the current field values, so mutating an instance held in a
 * hash-based collection breaks lookups.
 */
data class VodMediaResourceDto(
    var src: String,
    var provider: String?,
    var protocol: MediaResourceProtocol,
    var location: String?,
    var profiles: String?,
    var capabilities: String?,
    var other: String?,
    var duration: Int,
    var offset: Int,
    var oTag: String?,
    var signOauth: Boolean
)
