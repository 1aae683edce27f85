/*
 * Converts an API channel category into the ChannelCategory entity. Only toEntity has a body, and
 * it copies the API fields positionally.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategory as ApiChannelCategory

class ChannelCategoryMapper2 :
    AbstractEntityMapper<ChannelCategoryDto, ChannelCategory, ApiChannelCategory>() {

    override fun fromSerialized(
        serialized: ApiChannelCategory,
        vararg args: String
    ): ChannelCategoryDto {
        error("Method not implemented")
    }

    override fun toEntityFromPojo(pojo: ChannelCategoryDto, vararg args: String): ChannelCategory {
        error("Method not implemented")
    }

    override fun toPojo(entity: ChannelCategory): ChannelCategoryDto {
        error("Method not implemented")
    }

    /**
     * The arguments are positional, so their order must match ChannelCategory's constructor
     * exactly. The vararg args are ignored.
     */
    override fun toEntity(serialized: ApiChannelCategory, vararg args: String): ChannelCategory {
        return with(serialized) {
            ChannelCategory(
                id, name, parentId, reorderable, resizable, channelIds, leaf, type
            )
        }
    }
}

/**
 * File-private extension that lets the positional list inside with(serialized) read type. It only
 * returns categoryType.
 */
private val ApiChannelCategory.type get() = categoryType
