package tv.fenlebex

import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.exceptions.RestApiException
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Show

/**
 * Remote search of the backend: VOD titles and EPG programs matching a search string.
 */
interface SearchRepository {
    @Throws(RestApiException::class)
    fun searchChannels(searchString: String, searchCriteria: List<SearchCriteria>?, user: UserDto): List<Show>

    @Throws(RestApiException::class)
    fun searchPrograms(searchString: String, searchCriteria: List<SearchCriteria>?, user: UserDto): List<ProgramItem>
}
