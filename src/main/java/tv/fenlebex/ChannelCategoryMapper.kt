/*
 * Builds a ChannelCategoryDto from a deserialized ChannelCategoryInfoDto by copying its fields and
 * passing the subcategory list to the inherited toPojoList.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto

internal class ChannelCategoryMapper : AbstractEntityMapper<ChannelCategoryDto, ChannelCategory, ChannelCategoryInfoDto>() {

    /**
     * args is never read. Every scalar field passes through unchanged, and only subcategories is
     * transformed, by toPojoList from the base class.
     */
    override fun fromSerialized(serialized: ChannelCategoryInfoDto, vararg args: String): ChannelCategoryDto =
        ChannelCategoryDto(
            id = serialized.id,
            name = serialized.name,
            parentId = serialized.parentId,
            reorderable = serialized.reorderable,
            resizable = serialized.resizable,
            leaf = serialized.leaf,
            categoryType = serialized.categoryType,
            subcategories = toPojoList(serialized.subcategories)
        )

    override fun toPojo(entity: ChannelCategory): ChannelCategoryDto =
        error("Method not implemented")

    override fun toEntityFromPojo(pojo: ChannelCategoryDto, vararg args: String): ChannelCategory =
        error("Method not implemented")

    override fun toEntity(serialized: ChannelCategoryInfoDto, vararg args: String): ChannelCategory =
        error("Method not implemented")

}
