/*
 * Turns a serialized DashboardAction into a DashboardActionWatchDto that carries only its channel
 * id; every other conversion throws IllegalStateException.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.DashboardActionWatchDto
import tv.fenlebex.api.data.remote.rest.api.serialization.DashboardAction

class DashboardActionWatchMapper : AbstractEntityMapper<DashboardActionWatchDto, Any, DashboardAction>() {
    override fun fromSerialized(serialized: DashboardAction, vararg args: String): DashboardActionWatchDto {
        // A null channelId throws NullPointerException here instead of producing a DTO with no
        // channel.
        val channelId = serialized.channelId!!
        return DashboardActionWatchDto(channelId)
    }

    override fun toEntityFromPojo(pojo: DashboardActionWatchDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: DashboardAction, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): DashboardActionWatchDto {
        throw IllegalStateException("Method not implemented")
    }
}
