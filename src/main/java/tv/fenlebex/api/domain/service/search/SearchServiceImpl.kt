/*
 * Serves search history and searches by passing both calls to the injected SearchRepository3 and
 * returning its results unchanged.
 */
package tv.fenlebex.api.domain.service.search

import javax.inject.Inject

import tv.fenlebex.SearchRepository3
import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.SearchResultDto
import tv.fenlebex.api.data.dto.SearchTypeDto

internal class SearchServiceImpl @Inject constructor(
	private val searchRepository: SearchRepository3,
) : ISearchService {

	override fun getSearchHistory(): List<String> {
		return searchRepository.getSearchHistory()
	}

	override fun search(
		searchQuery: String,
		searchCriteria: List<SearchCriteria>?,
		searchType: SearchTypeDto,
	): SearchResultDto {
		// A null searchCriteria list is passed through as null and is not replaced with an empty
		// list.
		return searchRepository.search(searchQuery, searchCriteria, searchType)
	}
}
