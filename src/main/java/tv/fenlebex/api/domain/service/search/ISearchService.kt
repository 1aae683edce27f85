/*
 * Search contract: the stored history of query strings, and one search by query, optional criteria
 * and search type.
 */
package tv.fenlebex.api.domain.service.search

import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.SearchResultDto
import tv.fenlebex.api.data.dto.SearchTypeDto

interface ISearchService {
	fun getSearchHistory(): List<String>

	fun search(searchQuery: String, searchCriteria: List<SearchCriteria>?, searchType: SearchTypeDto): SearchResultDto
}
