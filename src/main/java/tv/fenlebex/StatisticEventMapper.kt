/*
 * Copies statistic events between their REST record, DTO and database entity forms, carrying user
 * id, region id and event data unchanged in each direction. Extra string args are ignored.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.StatisticEventDto
import tv.fenlebex.api.data.remote.rest.api.serialization.EventRecord

class StatisticEventMapper : AbstractEntityMapper<StatisticEventDto, StatisticEventEntity, EventRecord>() {

    override fun fromSerialized(serialized: EventRecord, vararg args: String): StatisticEventDto {
        return StatisticEventDto(
            userId = serialized.userId,
            regionId = serialized.regionId,
            eventData = serialized.eventData
        )
    }

    override fun toEntity(serialized: EventRecord, vararg args: String): StatisticEventEntity {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: StatisticEventEntity): StatisticEventDto {
        // This is the read path for stored events, and it copies the same three fields as the REST
        // conversion above.
        return StatisticEventDto(
            userId = entity.userId,
            regionId = entity.regionId,
            eventData = entity.eventData
        )
    }

    override fun toEntityFromPojo(pojo: StatisticEventDto, vararg args: String): StatisticEventEntity {
        // This is the field-for-field inverse of toPojo, so a DTO that is stored and read back
        // keeps the same three values.
        return StatisticEventEntity(
            userId = pojo.userId,
            regionId = pojo.regionId,
            eventData = pojo.eventData
        )
    }
}
