/*
 * Builds a LanguageDetails entity field by field from a serialized language entry. The three DTO
 * directions are not implemented and throw IllegalStateException when called.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.LanguageInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.LanguageInfo

class LanguageInfoMapper : AbstractEntityMapper<LanguageInfoDto, LanguageDetails, LanguageInfo>() {
    override fun fromSerialized(serialized: LanguageInfo, vararg args: String): LanguageInfoDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: LanguageInfoDto, vararg args: String): LanguageDetails {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: LanguageInfo, vararg args: String): LanguageDetails {
        // The arguments are positional, so their order must match the LanguageDetails constructor
        // parameters. The vararg args are ignored.
        return LanguageDetails(
            serialized.iso3Code,
            serialized.label,
            serialized.description,
            serialized.nativeDescription,
            serialized.isDefault,
            serialized.isActive,
            serialized.displayDirection,
            serialized.calendar,
            serialized.priceDecimals,
            serialized.priceDecimalSign,
            serialized.priceThousandSign
        )
    }

    override fun toPojo(entity: LanguageDetails): LanguageInfoDto {
        throw IllegalStateException("Method not implemented")
    }
}
