/*
 * Keeps a user's recent search queries in the database through its search query DAO. Each insert
 * carries the current time.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.local.database.AppDatabase

class SearchHistoryStore @Inject constructor(private val database: AppDatabase) : RecentSearchStore {

    override fun addRecentSearch(searchQuery: String, userId: String) {
        val recentSearch = RecentSearch(searchQuery, userId, System.currentTimeMillis())
        database.searchQueryDao.insertSearchQuery(recentSearch)
    }

    override fun getRecentSearches(userId: String): List<String> {
        // This code does no sorting or limiting; the order and size of the result come from the
        // DAO query.
        return database.searchQueryDao.getSearchQueries(userId)
    }

}
