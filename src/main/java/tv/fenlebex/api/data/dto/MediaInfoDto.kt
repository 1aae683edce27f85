package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.gql.serialization.Quality

/**
 * Data provided for the information of a specific linear media.
 */
class MediaInfoDto(
    val audioLanguages: List<String>,
    val subtitleLanguages: List<String>,
    val quality: Quality,
    val is3d: Boolean
)
