package tv.fenlebex.base.model

/**
 * A channel category
 * One channel category can have sub-channel categories (on the next level)
 */
data class UiChannelCategory(
    val id: String,
    val parentId: String?,
    val name: String,
    val categoryType: String,
    val childCategories: List<UiChannelCategory>,
    val isLeaf: Boolean,
    var selected: Boolean
)
