/*
 * Turns the remote recording quota model into a QuotaDto. The conversion is done by
 * fromSerialized, and the inherited toPojoList calls it for each element of a list and returns an
 * empty list for null.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas

class QuotaMapper : AbstractEntityMapper<QuotaDto, Any, RecordingQuotas>() {
    /**
     * Flattens the permanent, temporary and series quotas into six positional values, each as
     * limit then free, in that group order.
     */
    override fun fromSerialized(serialized: RecordingQuotas, vararg args: String): QuotaDto {
        // Values are passed by position, so this order must match the QuotaDto constructor;
        // swapping a pair would silently exchange limit and free.
        return QuotaDto(
                serialized.permanent.limit, serialized.permanent.free,
                serialized.temporary.limit, serialized.temporary.free,
                serialized.series.limit, serialized.series.free)
    }

    override fun toEntity(serialized: RecordingQuotas, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): QuotaDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: QuotaDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

}
