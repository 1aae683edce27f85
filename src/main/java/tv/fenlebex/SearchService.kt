/*
 * Runs searches for the logged-in user. It records the query, then queries channels, programs and
 * VOD depending on the search type, and returns all three lists in one SearchResultDto. Remote
 * program hits are kept only when their channel resolves locally, and each carries a parental-lock
 * flag. Remote VOD hits are resolved to full content through the VOD repository.
 */
package tv.fenlebex

import javax.inject.Inject

import tv.fenlebex.api.data.dto.ProgramDto
import tv.fenlebex.api.data.dto.SearchCriteria
import tv.fenlebex.api.data.dto.SearchResultDto
import tv.fenlebex.api.data.dto.SearchTypeDto
import tv.fenlebex.api.data.dto.UserDto
import tv.fenlebex.api.data.dto.VodContentDto
import tv.fenlebex.api.data.remote.rest.api.serialization.ProgramItem
import tv.fenlebex.api.data.remote.rest.api.serialization.Show
import tv.fenlebex.api.domain.repository.channel.IChannelRepository

class SearchService @Inject constructor(
    private val searchLocalRepository: RecentSearchStore,
    private val searchRemoteRepository: SearchRepository,
    private val userLocalRepository: UserLocalRepository,
    private val channelRepository: IChannelRepository,
    private val vodRepository: VodApi,
    private val parentalControlRepository: ParentalControlManager,
    private val programMapper: EntityMapper<ProgramDto, Program, ProgramItem>
) : SearchRepository3 {

    override fun getSearchHistory(): List<String> {
        val user = userLocalRepository.getCurrentLoggedInUser()

        // History is stored per user id, so each user sees only their own queries.
        return searchLocalRepository.getRecentSearches(user.id)
    }

    override fun search(
        searchQuery: String,
        searchCriteria: List<SearchCriteria>?,
        searchType: SearchTypeDto
    ): SearchResultDto {
        val user = userLocalRepository.getCurrentLoggedInUser()

        // The query is saved before any search runs, so it stays in history even if a later search
        // throws.
        searchLocalRepository.addRecentSearch(searchQuery, user.id)

        // VOD skips channels and programs, EPG skips VOD, and any other type runs all three
        // searches.
        val channels = if (searchType == SearchTypeDto.VOD) {
            emptyList()
        } else {
            channelRepository.searchChannels(searchQuery)
        }

        val programs = if (searchType == SearchTypeDto.VOD) {
            emptyList()
        } else {
            searchPrograms(searchQuery, searchCriteria, user)
        }

        val vodItems = if (searchType == SearchTypeDto.EPG) {
            emptyList()
        } else {
            searchVodContent(searchQuery, searchCriteria, user)
        }

        return SearchResultDto(channels, programs, vodItems)
    }

    private fun searchPrograms(
        searchQuery: String,
        searchCriteria: List<SearchCriteria>?,
        user: UserDto
    ): List<ProgramDto> =
        remoteSearchRepositoryPrograms(searchQuery, searchCriteria, user)
            .toProgramDtos(user)

    private fun remoteSearchRepositoryPrograms(
        searchQuery: String,
        searchCriteria: List<SearchCriteria>?,
        user: UserDto
    ): List<ProgramItem> = searchRemoteRepository.searchPrograms(searchQuery, searchCriteria, user)

    // Resolves the found VOD infos to their full content; empty when nothing was found.
    private fun searchVodContent(
        searchQuery: String,
        searchCriteria: List<SearchCriteria>?,
        user: UserDto
    ): List<VodContentDto> =
        searchRemoteRepository.searchChannels(searchQuery, searchCriteria, user)
            .takeIf(List<Show>::isNotEmpty)
            ?.map(Show::id)
            ?.let(vodRepository::getVodContentForInfos)
            .orEmpty()

    /**
     * Items whose channelId has no local channel are dropped, so 3 hits with one unknown channel
     * give 2 results. The lock check's Boolean is passed to the mapper as "true" or "false".
     */
    private fun List<ProgramItem>.toProgramDtos(user: UserDto): List<ProgramDto> {
        return mapNotNull {
            channelRepository.getChannel(it.channelId)?.let { channelDto ->
                programMapper.fromSerialized(
                    it,
                    parentalControlRepository.isChannelProgramLocked(
                        channelDto,
                        it,
                        user
                    ).toString()
                )
            }
        }
    }
}
