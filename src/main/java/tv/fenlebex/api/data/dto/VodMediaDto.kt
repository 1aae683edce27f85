/*
 * Groups one media entry's purchase info, audio and subtitle lists, quality, 3D flag, and separate
 * playback and trailer resource lists.
 */
package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.gql.serialization.Quality

data class VodMediaDto(
    val id: String,
    val purchaseInfo: PurchaseInfoDto,
    val audios: List<String>,
    val subtitles: List<String>,
    val quality: Quality,
    val is3d: Boolean,
    val mediaResources: List<VodMediaResourceDto>,
    val trailerResources: List<VodMediaResourceDto>
)
