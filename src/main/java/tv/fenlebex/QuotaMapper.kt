package tv.fenlebex

import tv.fenlebex.api.data.dto.QuotaDto
import tv.fenlebex.api.data.remote.rest.api.serialization.RecordingQuotas

class QuotaMapper : AbstractEntityMapper<QuotaDto, Any, RecordingQuotas>() {
    /**
     * Flattens the permanent, temporary and series quotas into six positional values, each as
     * value then count, in that group order.
     */
    override fun fromSerialized(serialized: RecordingQuotas, vararg args: String): QuotaDto {
        return QuotaDto(
                serialized.permanent.value, serialized.permanent.count,
                serialized.temporary.value, serialized.temporary.count,
                serialized.series.value, serialized.series.count)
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
