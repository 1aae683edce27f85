/*
 * Maps program reminders between the REST ProgramActivation, ReminderDto and the stored
 * ReminderEntity. REST objects and entities both become DTOs. DTOs become entities under a newly
 * generated id.
 */
package tv.fenlebex

import java.util.UUID

import tv.fenlebex.api.data.dto.ReminderDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramActivation

class ReminderMapper : AbstractEntityMapper<ReminderDto, ReminderEntity, ProgramActivation>() {
    override fun toEntity(
        serialized: ProgramActivation,
        vararg args: String
    ): ReminderEntity {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(
        serialized: ProgramActivation,
        vararg args: String
    ): ReminderDto {
        // The REST offset goes into the same DTO slot that toPojo fills from the entity's
        // offsetInMinutes.
        return ReminderDto(
            serialized.programId,
            serialized.channelId,
            serialized.startTime,
            serialized.offset
        )
    }

    override fun toPojo(entity: ReminderEntity): ReminderDto {
        return ReminderDto(
            entity.programId,
            entity.channelId,
            entity.startTime,
            entity.offsetInMinutes
        )
    }

    override fun toEntityFromPojo(
        pojo: ReminderDto,
        vararg args: String
    ): ReminderEntity {
        return ReminderEntity(
            UUID.randomUUID().toString(),
            pojo.programId,
            pojo.channelId,
            pojo.startTime,
            pojo.offsetInMinutes
        )
    }
}
