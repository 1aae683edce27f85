package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

/**
 * A plain holder. Only parentCategoryId may be null; every other field is required.
 */
class ChannelCategory(
        val categoryId: String,
        val categoryName: String,
        val parentCategoryId: String?,
        val isReorderable: Boolean,
        val isResizable: Boolean,
        val channelIds: List<String>,
        val isLeaf: Boolean,
        val categoryType: ChannelCategoryType
)
