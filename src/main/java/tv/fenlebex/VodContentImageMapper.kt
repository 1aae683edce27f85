/*
 * Builds a poster image DTO from VOD content details, flagging it as adult from the age rating and
 * a permit level passed in args.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.VodContentImageDto

class VodContentImageMapper : AbstractEntityMapper<VodContentImageDto, Any, VodContentDetails>() {

    override fun fromSerialized(serialized: VodContentDetails, vararg args: String): VodContentImageDto {
        val imageUrl = serialized.poster
        val ageRating = serialized.ageRating
        // args[0] must hold an integer. For example, permit 12 with rating 16 gives true, while
        // permit 0, or permit 16 with rating 16, gives false because until excludes the rating.
        val parentalControlPermitSet = args[0].toInt()
        // Restricted when a permit level is set and the content's rating is above it
        val adultContent = parentalControlPermitSet in 1 until ageRating

        return VodContentImageDto(imageUrl, adultContent)
    }

    override fun toEntity(serialized: VodContentDetails, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: VodContentImageDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toPojo(entity: Any): VodContentImageDto {
        throw IllegalStateException("Method not implemented")
    }
}
