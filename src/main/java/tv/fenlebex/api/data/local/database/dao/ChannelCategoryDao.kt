package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ChannelCategoryEntity
import tv.fenlebex.UserChannelCategoryEntity
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

/**
 * Channel categories exist at two levels: a shared list, and a per-user list keyed by userId.
 */
internal interface ChannelCategoryDao {

    fun getChannelCategories(): List<ChannelCategoryEntity>

    fun getCategoryInfos(userId: String): List<ChannelCategoryInfoDto>

    fun getChannelCategory(categoryId: String, userId: String): ChannelCategoryEntity

    fun getChannelCategoryByType(channelCategoryType: ChannelCategoryType, userId: String): ChannelCategoryEntity

    /**
     * channelIdList is a single String, not a list, so the caller must pass it already in its
     * stored form.
     */
    fun updateCategoryChannels(userId: String, categoryId: String, channelIdList: String)

    fun insertChannelCategories(entities: List<ChannelCategoryEntity>)

    fun insertUserChannelCategories(entities: List<UserChannelCategoryEntity>)

    fun clearChannelCategories()

    /**
     * Clear-then-insert replaces the whole shared list. An empty input leaves no categories.
     */
    fun upsertCategories(channelCategoryEntities: List<ChannelCategoryEntity>) {
        clearChannelCategories()
        insertChannelCategories(channelCategoryEntities)
    }

    /**
     * Only userId's rows are cleared. Entities for any other user are inserted on top of that
     * user's existing rows.
     */
    fun upsertUserCategories(
        userId: String,
        userChannelCategoryEntities: List<UserChannelCategoryEntity>
    ) {
        clearUserCategories(userId)
        insertUserChannelCategories(userChannelCategoryEntities)
    }

    fun clearUserCategories(userId: String)

    fun getUserCategories(userId: String): List<ChannelCategoryEntity>

    fun getUserCategoryInfos(userId: String): List<ChannelCategoryInfoDto>
}
