/*
 * Describes one media source of a recording: its source, its protocol, optional descriptive
 * strings, a mutable duration and offset, and an OAuth signing flag.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.MediaResourceProtocol

data class RecordingMediaResourceDto(
    val src: String,
    val provider: String?,
    val protocol: MediaResourceProtocol,
    val location: String?,
    val profiles: String?,
    val capabilities: String?,
    val other: String?,
    var duration: Int,
    var offset: Int,
    val oTag: String?,
    val signOauth: Boolean
)
