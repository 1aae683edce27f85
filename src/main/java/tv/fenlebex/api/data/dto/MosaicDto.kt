package tv.fenlebex.api.data.dto

/**
 * Data that represent a mosaic composition.
 *
 * @property matrix layout of the mosaic.
 * @property channelIdList is a list of channel ids.
 */
data class MosaicDto(
    val matrix: String,
    val channelIdList: List<String>
)
