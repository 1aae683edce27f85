package tv.fenlebex

import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

/**
 * A plain holder. Only parentId may be null; every other field is required.
 */
class ChannelCategory(
        val id: String,
        val name: String,
        val parentId: String?,
        val reorderable: Boolean,
        val resizable: Boolean,
        val channelIds: List<String>,
        val leaf: Boolean,
        val categoryType: ChannelCategoryType
)
