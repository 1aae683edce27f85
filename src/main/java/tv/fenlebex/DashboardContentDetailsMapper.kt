package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardContentDetailsDto
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails

/**
 * Only serialized-to-DTO mapping is supported. The other directions throw IllegalStateException.
 */
class DashboardContentDetailsMapper : AbstractEntityMapper<DashboardContentDetailsDto, Any, VideoDetails>() {

    override fun mapSerializedToEntity(serialized: VideoDetails, vararg args: String): Any = throw IllegalStateException("Method not implemented")

    override fun mapDtoToEntity(pojo: DashboardContentDetailsDto, vararg args: String): Any = throw IllegalStateException("Method not implemented")

    /**
     * Copies the eight fields one to one, with no defaults or conversion.
     */
    override fun mapSerializedToDto(
        serialized: VideoDetails,
        vararg args: String
    ): DashboardContentDetailsDto = DashboardContentDetailsDto(
        description = serialized.description,
        directors = serialized.directors,
        cast = serialized.cast,
        writers = serialized.writers,
        audios = serialized.audios,
        subtitles = serialized.subtitles,
        quality = serialized.quality,
        threeD = serialized.threeD
    )

    override fun mapEntityToDto(entity: Any): DashboardContentDetailsDto = throw IllegalStateException("Method not implemented")
}
