/*
 * Groups a titled section with its inner items, a parental flag and an optional type.
 */
package tv.fenlebex.base.model

data class UiTVodSubcategoryMainItem(
        val id: String,
        val title: String,
        val allItemInSection: List<UiTVodSubcategoryInnerItem>,
        val underParentalControl: Boolean,
        val type: String?)
