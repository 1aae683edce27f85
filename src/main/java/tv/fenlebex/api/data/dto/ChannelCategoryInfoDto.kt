/*
 * Describes one category tree node: its channel ids, flags, type and a child list.
 */
package tv.fenlebex.api.data.dto

import java.util.ArrayList

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

/**
 * Data about the channel category.
 */
class ChannelCategoryInfoDto(
    val id: String,
    val name: String,
    val parentId: String?,
    val channelIds: List<String>,
    val leaf: Boolean,
    val reorderable: Boolean,
    val resizable: Boolean,
    val categoryType: ChannelCategoryType) {
    /**
     * Starts empty per instance and is not in the constructor, so children are added afterwards.
     */
    val subcategories = ArrayList<ChannelCategoryInfoDto>()
}
