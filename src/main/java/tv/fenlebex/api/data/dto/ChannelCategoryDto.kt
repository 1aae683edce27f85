package tv.fenlebex.api.data.dto

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

/**
 * Data about the channel category.
 */
data class ChannelCategoryDto(
    val id: String,
    val name: String,
    val parentId: String?,
    val reorderable: Boolean,
    val resizable: Boolean,
    val leaf: Boolean,
    val categoryType: ChannelCategoryType,
    val subcategories: List<ChannelCategoryDto>
)
