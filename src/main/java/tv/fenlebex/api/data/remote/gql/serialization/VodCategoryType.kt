/*
 * Maps each VOD category type to the string that represents it in serialized data, and maps such
 * strings back to the enum.
 */
package tv.fenlebex.api.data.remote.gql.serialization

public enum class VodCategoryType(public val categoryTypeString: String) {
    RECOMMENDED("recommended"),
    FAVORITE("favorite"),
    MY_CONTENT("my-content"),
    MOST_WATCHED("most-watched"),
    MOST_PURCHASED("most-purchased"),
    LANGUAGE_DE("de"),
    LAST("last"),
    NEW("new"),
    TOP("top"),
    ALL("all"),
    STORE_CATEGORIES("store-categories");

    public fun getAsString(): String {
        return categoryTypeString
    }

    public companion object {
        /**
         * Does a linear search over entries. An unknown string such as "popular" returns null,
         * whereas valueOf would throw.
         */
        public fun fromCategoryTypeString(name: String): VodCategoryType? {
            return entries.firstOrNull { it.categoryTypeString == name }
        }
    }
}
