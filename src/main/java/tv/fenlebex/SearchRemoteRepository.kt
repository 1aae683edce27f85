/*
 * Declares remote searches for a user by text and criteria, returning matching shows or program
 * items. Either result may be null, so callers must handle null as well as an empty list.
 */
package tv.fenlebex

import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Show

interface SearchRemoteRepository {
    fun searchChannels(searchString: String, searchCriteria: List<SearchCriteria>, user: UserDto): List<Show>?
    fun searchPrograms(searchString: String, searchCriteria: List<SearchCriteria>, user: UserDto): List<ProgramItem>?
}
