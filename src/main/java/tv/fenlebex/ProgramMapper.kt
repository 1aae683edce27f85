/*
 * Converts a serialized ProgramItem into either a ProgramDto or a Program entity. Both compute the
 * end time as start plus the duration in minutes. The reverse conversions throw
 * IllegalStateException.
 */
package tv.fenlebex

import java.util.concurrent.TimeUnit
import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.ProgramSourceDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem

class ProgramMapper : AbstractEntityMapper<ProgramDto, Program, ProgramItem>() {
    /**
     * A start of 1,000,000 ms with a duration of 30 gives an end of 1,000,000 + 1,800,000 =
     * 2,800,000 ms. The optional first arg becomes a flag through toBoolean, so a missing arg, or
     * any value other than "true" ignoring case, gives false.
     */
    override fun fromSerialized(serialized: ProgramItem, vararg args: String) =
        ProgramDto(serialized.duration, serialized.start + TimeUnit.MINUTES.toMillis(serialized.duration.toLong()),
            serialized.start, serialized.title, serialized.pictureLink, serialized.id, serialized.channelId, serialized.ageRating,
            serialized.recordable, serialized.barred, serialized.backgroundImageUrl, ProgramSourceDto.MW, args.firstOrNull().toBoolean())

    /**
     * Needs two args: args[0] must parse as a Long, and args[1] is passed as is. With fewer than
     * two args the call throws ArrayIndexOutOfBoundsException.
     */
    override fun toEntity(serialized: ProgramItem, vararg args: String): Program {
        return Program(serialized.id, serialized.duration, serialized.start,
            serialized.start + TimeUnit.MINUTES.toMillis(serialized.duration.toLong()), serialized.title,
            serialized.pictureLink, serialized.channelId, serialized.ageRating,
            serialized.recordable, serialized.barred, serialized.backgroundImageUrl, args[0].toLong(),
            args[1])
    }

    override fun toEntityFromPojo(pojo: ProgramDto, vararg args: String): Program {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Program): ProgramDto {
        throw IllegalStateException("Method not implemented")
    }
}
