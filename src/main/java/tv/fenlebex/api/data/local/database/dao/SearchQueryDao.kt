/*
 * Saves single search queries and lists a user's stored query strings.
 */
package tv.fenlebex.api.data.local.database.dao

import tv.fenlebex.RecentSearch as SearchQueryEntity

interface SearchQueryDao {

    fun getSearchQueries(userId: String): List<String>

    fun insertSearchQuery(searchQueryEntity: SearchQueryEntity)
}
