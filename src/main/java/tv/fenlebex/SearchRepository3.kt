package tv.fenlebex

import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.SearchResultDto
import tv.fenlebex.api.data.dto.SearchTypeDto

interface SearchRepository3 {
    val searchHistory: List<String>
    /**
     * Entries in searchCriteria may be null, and so may searchType.
     */
    fun search(searchQuery: String, searchCriteria: List<SearchCriteria?>, searchType: SearchTypeDto?): SearchResultDto
}
