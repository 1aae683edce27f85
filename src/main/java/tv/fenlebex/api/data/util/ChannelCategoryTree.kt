/*
 * Builds and searches trees of channel categories. buildPlayableCategoryTree hangs each entry that
 * has a parentId under its parent by mutating the parents' subcategories lists, then keeps
 * top-level categories that lead to a playable channel, pruning empty branches in place.
 * findCategoryById searches such a tree depth-first.
 */
package tv.fenlebex.api.data.util

import tv.fenlebex.ChannelCategory
import tv.fenlebex.ChannelGroup
import tv.fenlebex.api.data.dto.ChannelCategoryDto
import tv.fenlebex.api.data.dto.ChannelCategoryInfoDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ChannelCategoryType

object ChannelCategoryTree {
    /**
     * The tree helper under the name that the channel repository calls it by.
     */
    val instance get() = this

    /**
     * Adds the category to every node in the tree whose id equals its parentId; a parent that is
     * itself a subcategory must already be inserted, so input order matters.
     */
    private fun insertSubcategory(parentCategories: List<ChannelCategoryInfoDto>, category: ChannelCategoryInfoDto) {
        parentCategories.forEach {
            if (it.id == category.parentId) {
                it.subcategories.add(category)
            } else {
                insertSubcategory(it.subcategories, category)
            }
        }
    }

    // Nests subcategories under their parents and keeps the top-level categories that have
    // playable channels; ALL and FAVORITES are always kept.
    fun buildPlayableCategoryTree(categoryInfos: List<ChannelCategoryInfoDto>, playableChannels: List<String>): List<ChannelCategoryInfoDto> {
        val subcategories = categoryInfos.filterNot { it.parentId == null }
        val parentCategories = categoryInfos.filter { it.parentId == null }

        subcategories.forEach { category ->
            insertSubcategory(parentCategories, category)
        }

        return parentCategories
                .filter {
                    when(it.categoryType) {
                        // These two skip isPlayableCategory, so their subcategories are never
                        // pruned.
                        ChannelCategoryType.ALL, ChannelCategoryType.FAVORITES -> true
                        else -> isPlayableCategory(it, playableChannels)
                    }
                }
    }

    fun findCategoryById(categories: List<ChannelCategoryDto>, categoryId: String): ChannelCategoryDto? {
        for(category in categories) {
            if (category.id == categoryId) {
                return category
            } else {
                // Depth-first, so a match inside an earlier category's subtree wins over a later
                // top-level one.
                val recursionResult = findCategoryById(category.subcategories, categoryId)
                if (recursionResult != null) {
                    return recursionResult
                }
            }
        }
        return null
    }

    // Removes subcategories without playable channels (recursively) as a side effect.
    private fun isPlayableCategory(category: ChannelCategoryInfoDto, playableChannels: List<String>): Boolean {
        val hasPlayableChannels = category.channelIds.any { playableChannels.contains(it) }
        // Pruning runs first, so a category without playable channels of its own whose children
        // are all removed is dropped as well.
        category.subcategories.removeAll {
            !isPlayableCategory(it, playableChannels)
        }
        return hasPlayableChannels || category.subcategories.isNotEmpty()
    }

    /**
     * Resizable categories lacking a user group with the same categoryId get new empty groups for
     * userId, placed before all user groups.
     */
    fun addMissingUserCategories(userId: String, resizableCategories: List<ChannelCategory>, userCategories: List<ChannelGroup>): List<ChannelGroup> {
        val result = mutableListOf<ChannelGroup>()
        resizableCategories.forEach { category ->
            if (userCategories.firstOrNull() { it.categoryId == category.categoryId } == null) {
                result.add(ChannelGroup(category.categoryId, userId, category.categoryName, emptyList()))
            }
        }
        result.addAll(userCategories)
        return result
    }
}
