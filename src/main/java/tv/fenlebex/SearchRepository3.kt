/*
 * Contract for search: it returns past search strings and runs a query with optional criteria and
 * a search type.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.SearchResultDto
import tv.fenlebex.api.data.dto.SearchTypeDto

interface SearchRepository3 {
    fun getSearchHistory(): List<String>
    /**
     * searchCriteria may be null.
     */
    fun search(searchQuery: String, searchCriteria: List<SearchCriteria>?, searchType: SearchTypeDto): SearchResultDto
}
