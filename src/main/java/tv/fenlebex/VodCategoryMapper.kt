/*
 * Maps a server VodCategory tree into a VodCategoryDto. Subcategories are walked recursively
 * through this same mapper, and content details are turned into image DTOs. The caller's first
 * argument is a numeric age string that is handed down unchanged to every subcategory and image
 * and compared against each category's age rating. The file's extension properties expose
 * VodCategory and VodContentsResponse fields under other names, and two of them are internal to
 * the module.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.VodCategoryDto
import tv.fenlebex.api.data.dto.VodContentImageDto

class VodCategoryMapper : AbstractEntityMapper<VodCategoryDto, Any, VodCategory>() {
    override fun toPojo(entity: Any): VodCategoryDto {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * args[0] must be present and parse as an Int. Otherwise args[0] throws
     * ArrayIndexOutOfBoundsException, or toInt() throws NumberFormatException.
     */
    override fun fromSerialized(serialized: VodCategory, vararg args: String): VodCategoryDto {
        return VodCategoryDto(
            serialized.idValue,
            serialized.titleValue,
            serialized.tagValue,
            serialized.posterValue,
            serialized.ageRatingValue,
            serialized.isLeafValue,
            toPojoList(
                serialized.subcategoriesValue,
                args[0]
            ),
            toContentImages(serialized.contentConnectionValue.contentDetails, args[0]),
            args[0].toInt() in 1 until serialized.ageRatingValue
        )
    }

    override fun toEntityFromPojo(pojo: VodCategoryDto, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    override fun toEntity(serialized: VodCategory, vararg args: String): Any {
        throw IllegalStateException("Method not implemented")
    }

    /**
     * Creates a new VodContentImageMapper on each call and passes the same age string through.
     */
    private fun toContentImages(
        vodContentDetails: List<VodContentDetails>,
        ageRating: String
    ): List<VodContentImageDto> =
        VodContentImageMapper().toPojoList(vodContentDetails, ageRating)
}

/**
 * These private extensions are visible only in this file.
 */
private val VodCategory.idValue get() = id
private val VodCategory.titleValue get() = title
private val VodCategory.tagValue get() = tag
private val VodCategory.posterValue get() = poster
private val VodCategory.ageRatingValue get() = ageRating
private val VodCategory.isLeafValue get() = leaf
/**
 * subcategoriesValue and contentConnectionValue are internal, so other files in the module can use
 * them.
 */
internal val VodCategory.subcategoriesValue get() = subcategories
internal val VodCategory.contentConnectionValue get() = contentConnection
private val VodContentsResponse.contentDetails get() = contents
