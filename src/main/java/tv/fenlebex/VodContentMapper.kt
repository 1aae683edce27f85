/*
 * Turns a VodContentDetails into a VodContentDto in fromSerialized. It copies the id, title, type,
 * rating, favorite and new flags and images, and adds one flag computed from the age limit passed
 * in args[0].
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.VodContentDto

class VodContentMapper: AbstractEntityMapper<VodContentDto, Any, VodContentDetails>() {
    override fun toPojo(entity: Any): VodContentDto {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: VodContentDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun fromSerialized(serialized: VodContentDetails, vararg args: String): VodContentDto {
        // args[0] must be a decimal integer string. A missing argument throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        val ageLimit = Integer.parseInt(args[0])
        // The last flag is true only when the limit is at least 1 and the rating exceeds it. With
        // limit 12, rating 16 gives true and rating 12 gives false; a limit of 0 or less always
        // gives false.
        return VodContentDto (serialized.id, serialized.title, serialized.type, serialized.ageRating,
            serialized.favorite, serialized.new, serialized.poster, serialized.background,
            (1 <= ageLimit && serialized.ageRating > ageLimit))
    }

    override fun toEntity(serialized: VodContentDetails, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }
}
