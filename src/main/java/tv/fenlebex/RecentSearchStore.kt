/*
 * Declares per-user storage for recent search queries, with one read method and one add method.
 */
package tv.fenlebex

interface RecentSearchStore {
    fun getRecentSearches(userId: String): List<String>
    fun addRecentSearch(searchQuery: String, userId: String)
}
