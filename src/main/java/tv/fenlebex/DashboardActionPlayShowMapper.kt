/*
 * Converts a serialized dashboard play-show action into a DashboardActionPlayShowDto by copying
 * its recording fields and handing the media resource list to an injected EntityMapper. The nested
 * mapper is supplied by injection, so it alone decides how each stream source becomes a
 * DashboardMediaResourceDto.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.DashboardActionPlayShowDto
import tv.fenlebex.api.data.dto.DashboardMediaResourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction
import tv.fenlebex.api.data.remote.rest.api.serialization.StreamSource2 as StreamSource

class DashboardActionPlayShowMapper
@Inject constructor(
    private val dashboardMediaResourceMapper: EntityMapper<DashboardMediaResourceDto, Any, StreamSource>
) : AbstractEntityMapper<DashboardActionPlayShowDto, Any, DashboardAction>() {
    /**
     * Maps a serialized object to a POJO.
     *
     * @param serialized a serialized object
     * @param args additional arguments
     * @return An instance that is represented by the serialized input.
     */
    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionPlayShowDto {
        // Each !! throws a NullPointerException when recordingId, start, end or isUserRecording is
        // null, so a partial action fails here and yields no DTO; mrs may be null because
        // toPojoList takes a nullable list.
        return DashboardActionPlayShowDto(
            recordingId = serialized.recordingId!!,
            start = serialized.start!!,
            end = serialized.end!!,
            isUserRecording = serialized.isUserRecording!!,
            mediaResources = dashboardMediaResourceMapper.toPojoList(serialized.mrs)
        )
    }

    override fun toEntityFromPojo(pojo: DashboardActionPlayShowDto, vararg args: String): Any {
        error("Method not implemented")
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        error("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionPlayShowDto {
        error("Method not implemented")
    }
}
