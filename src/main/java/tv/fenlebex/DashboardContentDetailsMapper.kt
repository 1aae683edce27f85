/*
 * Converts serialized video details into a dashboard DTO by copying each field across; the other
 * mapper directions throw IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardContentDetailsDto
import tv.fenlebex.api.data.remote.rest.api.serialization.VideoDetails

class DashboardContentDetailsMapper : AbstractEntityMapper<DashboardContentDetailsDto, Any, VideoDetails>() {

    override fun toEntity(serialized: VideoDetails, vararg args: String): Any = throw IllegalStateException("Method not implemented")

    override fun toEntityFromPojo(pojo: DashboardContentDetailsDto, vararg args: String): Any = throw IllegalStateException("Method not implemented")

    /**
     * The args are ignored; description, credits, audio and subtitle lists, quality and the 3D
     * flag pass through unchanged.
     */
    override fun fromSerialized(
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
        isThreeD = serialized.isThreeD
    )

    override fun toPojo(entity: Any): DashboardContentDetailsDto = throw IllegalStateException("Method not implemented")
}
