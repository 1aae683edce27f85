/*
 * Runs a text search against the REST search API and splits the results by kind. Channel searches
 * ask for VOD results and keep each result's contentInfo. Program searches ask for EPG results and
 * keep each result's program. Both paths share one private helper, which builds the query map and
 * unwraps the response through callForResponse.
 */
package tv.fenlebex

import javax.inject.Inject
import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.SearchTypeDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.SearchResult
import tv.fenlebex.api.data.remote.rest.api.serialization.Show
import unnamed.StringUtils

class SearchRepository2 @Inject constructor(searchRestApi: SearchApi) : RestCallExecutor(),
    SearchRepository {
    private val searchApi: SearchApi = searchRestApi
    /**
     * Sends SearchTypeDto.VOD and drops any result whose contentInfo is null.
     */
    override fun searchChannels(
        searchString: String,
        searchCriteria: List<SearchCriteria>?,
        user: UserDto
    ): List<Show> =
        search(
            searchString,
            searchCriteria,
            SearchTypeDto.VOD,
            user
        ).mapNotNull { it.contentInfo }

    /**
     * Sends SearchTypeDto.EPG and drops any result whose program is null.
     */
    override fun searchPrograms(
        searchString: String,
        searchCriteria: List<SearchCriteria>?,
        user: UserDto
    ): List<ProgramItem> =
        search(
            searchString,
            searchCriteria,
            SearchTypeDto.EPG,
            user
        ).mapNotNull { it.program }

    private fun search(
        searchString: String,
        searchCriteria: List<SearchCriteria>?,
        searchType: SearchTypeDto,
        user: UserDto
    ): List<SearchResult> =
        callForResponse(
            searchApi.searchContent(
                regionId = user.regionId, userId = user.id,
                params = mutableMapOf<String, String>().apply {
                    put("query", searchString)
                    // The enum constant's name is sent as the value, for example "EPG".
                    put("search_type", searchType.name)
                    // When the criteria are null, the search_criteria key is left out. Otherwise
                    // the joined text has every space removed before it is sent.
                    searchCriteria?.let {
                        put(
                            "search_criteria",
                            StringUtils.join(searchCriteria, ",").replace(Regex(" "), "")
                        )
                    }
                }

            )
        ).first ?: listOf()
}
