package tv.fenlebex.api.data.dto

/**
 * Data related to last played channel and category.
 */
class LastPlayedChannelAndCategoryDto(
    val channelId: String,
    val channelCategoryId: String
)
