/*
 * Reads and rewrites channel categories in two sets: a category list read with no userId, and
 * category groups stored per user, with info DTOs read by userId. updateCategoryChannels takes its
 * channel ids as one String rather than a List.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.ChannelCategory as ChannelCategoryEntity
import tv.fenlebex.ChannelGroup as UserChannelCategoryEntity
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

interface ChannelCategoryDao {

    fun getChannelCategories(): List<ChannelCategoryEntity>

    fun getCategoryInfos(userId: String): List<ChannelCategoryInfoDto>

    fun getCategory(categoryId: String, userId: String): ChannelCategoryEntity?

    fun getCategoryByType(channelCategoryType: ChannelCategoryType, userId: String): ChannelCategoryEntity?

    fun updateCategoryChannels(userId: String, categoryId: String, channelIdList: String)

    fun insertCategories(entities: List<ChannelCategoryEntity>)

    fun insertUserCategoryEntities(entities: List<UserChannelCategoryEntity>)

    fun deleteCategories()

    /**
     * Deletes before inserting, so the new list fully replaces the old one; an empty list leaves
     * no categories.
     */
    fun replaceCategories(channelCategoryEntities: List<ChannelCategoryEntity>) {
        deleteCategories()
        insertCategories(channelCategoryEntities)
    }

    /**
     * Clears only this userId's groups before inserting, so other users' groups stay; an empty
     * list leaves that user with none.
     */
    fun insertUserCategories(
        userId: String,
        userChannelCategoryEntities: List<UserChannelCategoryEntity>
    ) {
        deleteUserCategories(userId)
        insertUserCategoryEntities(userChannelCategoryEntities)
    }

    fun deleteUserCategories(userId: String)

    fun getUserCategories(userId: String): List<ChannelCategoryEntity>

    fun getUserCategoryInfos(userId: String): List<ChannelCategoryInfoDto>
}
